/*
 * Function type whose invoke takes two arguments and returns an untyped result.
 */
package N4;

public interface e_2 extends kotlin.Function {
    Object invoke(Object first, Object second);
}
