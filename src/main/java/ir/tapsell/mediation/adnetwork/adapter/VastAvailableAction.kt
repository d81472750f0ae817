/*
 * Deferred callback that delivers the captured VAST URL to the adapter's pre-roll listener when
 * invoked.
 */
package ir.tapsell.mediation.adnetwork.adapter

class VastAvailableAction(
    val preRollAdapterListener: PreRollListenerAdapter,
    val vastUrl: String
) : () -> Unit {
    override fun invoke() {
        preRollAdapterListener.preRollListener.onVastAvailable(vastUrl)
    }
}
