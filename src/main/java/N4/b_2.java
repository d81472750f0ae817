/*
 * Function type that adds no method of its own to kotlin.Function.
 */
package N4;

public interface b_2 extends kotlin.Function {}
