/*
 * Reports a failed ad to the interstitial listener with a fixed message; ShowAdAction schedules it
 * when no ad data matches the id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdNotFoundAction(val listener: AdapterAdStateListener.Interstitial) : () -> Unit {
    override fun invoke() {
        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
    }
}
