/*
 * Drops the ad's relay entry from the manager, then calls the wrapped callback with the same flag.
 */
package ir.tapsell.mediation.ad.show

internal class RemoveAndNotify(
    private val manager: AdShowManager,
    private val adId: String,
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        manager.relays.remove(adId)
        callback.invoke(success)
    }

}
