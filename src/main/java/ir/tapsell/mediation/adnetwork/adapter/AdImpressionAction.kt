/*
 * Deferred callback that tells a state listener an impression happened when invoked.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdStateListener

internal class AdImpressionAction(val listener: AdStateListener) : () -> Unit {
    override fun invoke() {
        listener.onAdImpression()
    }
}
