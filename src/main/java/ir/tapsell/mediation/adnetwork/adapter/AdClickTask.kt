/*
 * Wraps a listener so that its onAdClicked call can be passed around and run later as a plain
 * function.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdStateListener

internal class AdClickTask(val listener: AdStateListener) : () -> Unit {
    override fun invoke() {
        listener.onAdClicked()
    }
}
