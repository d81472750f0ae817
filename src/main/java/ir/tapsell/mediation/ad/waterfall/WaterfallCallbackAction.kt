/*
 * Hands the zone's cached waterfall to the callback, and does nothing if none is cached.
 */
package ir.tapsell.mediation.ad.waterfall

internal class WaterfallCallbackAction(
    private val provider: WaterfallProvider,
    private val zoneId: String,
    private val callback: WaterfallCallback
): () -> Unit {
    override fun invoke() {
        provider.waterfalls[zoneId]?.let { callback.onWaterfall(it) }
    }
}
