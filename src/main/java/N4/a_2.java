/*
 * Function type with no parameters whose invoke returns an untyped result.
 */
package N4;

public interface a_2 extends kotlin.Function {
    Object invoke();
}
