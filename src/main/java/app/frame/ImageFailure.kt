/*
 * Failed image result holding a reason, printed as Failure(reason=...).
 */
package app.frame

data class ImageFailure(val reason: String) : ImageResult {
    override fun toString(): String = "Failure(reason=$reason)"
}
