package ir.tapsell.mediation.core.utils

/**
 * Uses structural equality via ==, so two nulls compare equal.
 */
object EqualsComparator : (Any?, Any?) -> Boolean {
    override fun invoke(first: Any?, second: Any?): Boolean {
        return first == second
    }
}
