/*
 * Function type whose invoke takes one argument and returns an untyped result.
 */
package N4;

public interface c_2 extends kotlin.Function {
    Object invoke(Object first);
}
