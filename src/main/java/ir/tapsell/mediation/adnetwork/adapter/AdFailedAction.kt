/*
 * Deferred callback that hands the captured failure message to the given listener when invoked.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdListener

internal class AdFailedAction(val listener: AdListener, val message: String) : () -> Unit {
    override fun invoke() {
        listener.onAdFailed(message)
    }
}
