/*
 * Failed load result carrying a text reason, printed as Failure(reason=...).
 */
package app.frame

data class LoadFailure(val reason: String) : LoadResult {
    override fun toString(): String = "Failure(reason=$reason)"
}
