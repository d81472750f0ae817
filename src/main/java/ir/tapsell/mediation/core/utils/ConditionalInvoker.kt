/*
 * Runs the debouncer's pending action only while the debouncer's pending key still equals this
 * key.
 */
package ir.tapsell.mediation.core.utils

class ConditionalInvoker(private val debouncer: Debouncer, private val key: String) :
    () -> Unit {

    override fun invoke() {
        if (debouncer.pendingKey == key) {
            debouncer.pendingAction?.invoke()
        }
    }
}
