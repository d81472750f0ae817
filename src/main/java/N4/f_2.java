/*
 * Function type whose invoke takes three arguments and returns an untyped result.
 */
package N4;

public interface f_2 extends kotlin.Function {
    Object invoke(Object first, Object second, Object third);
}
