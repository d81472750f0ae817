/*
 * Function type with four arguments, called through d instead of invoke.
 */
package N4;

public interface g_2 extends kotlin.Function {

    Object d(Object first, Object second, Object third, Object fourth);

}
