/*
 * Deferred callback that, when invoked, tells a closable ad's listener it closed, passing the
 * completion state captured at construction.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState

internal class AdClosedAction(
    val listener: ClosableAdStateListener,
    val completionState: AdShowCompletionState,
) : () -> Unit {
    override fun invoke() {
        listener.onAdClosed(completionState)
    }
}
