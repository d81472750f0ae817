/*
 * Function type with six arguments, called through e instead of invoke.
 */
package N4;

public interface h_2 extends kotlin.Function {
    Object e(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
