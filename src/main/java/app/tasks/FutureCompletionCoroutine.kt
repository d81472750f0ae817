/*
 * Runs body in scope and completes the Completer with its value, or fails it with any
 * non-cancellation Throwable.
 */
package app.tasks

import app.futures.Completer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun completeFuture(
    scope: CoroutineScope,
    body: suspend CoroutineScope.() -> Any?,
    completer: Completer
) {
    try {
        val value = scope.body()
        completer.complete(value)
    } catch (e: CancellationException) {
        completer.cancelled = true
        val holder = completer.holder
        // On cancellation, the Completer's references are cleared only when the holder's future
        // actually accepts cancel(true).
        if (holder != null && holder.future.cancel(true)) {
            completer.result = null
            completer.holder = null
            completer.owner = null
        }
    } catch (t: Throwable) {
        completer.fail(t)
    }
}
