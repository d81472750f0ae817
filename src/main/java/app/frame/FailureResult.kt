/*
 * Failed save outcome whose toString prints only its reason.
 */
package app.frame

data class FailureResult(val reason: String) : SaveResult {
    override fun toString(): String = "Failure(reason=$reason)"
}
