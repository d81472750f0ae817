/*
 * Compares two values as arrays, element by element, wherever a two-argument equality function is
 * expected.
 */
package ir.tapsell.mediation.core.utils

object ArrayEqualityComparator : (Any?, Any?) -> Boolean {
    override fun invoke(first: Any?, second: Any?): Boolean {
        val array1 = first as Array<*>?
        val array2 = second as Array<*>
        return array1.contentEquals(array2)
    }
}
