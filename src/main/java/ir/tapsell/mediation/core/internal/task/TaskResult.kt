/*
 * Lets a task report its outcome, each method just running the matching callback given at
 * construction.
 */
package ir.tapsell.mediation.core.internal.task

class TaskResult internal constructor(
    private val onSuccess: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFailure: () -> Unit,
) {

    fun success() {
        onSuccess.invoke()
    }

    fun retry() {
        onRetry.invoke()
    }

    fun failure() {
        onFailure.invoke()
    }
}
