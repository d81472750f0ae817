/*
 * When invoked, tells the courier's state notifier that the given ad id is destroyed.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdRemovalAction(
    internal val adapter: BillboardNativeAdapter,
    internal val adId: String
) : () -> Unit {

    override fun invoke() {
        adapter.nativeAdShowCourier.stateNotifier.notifyDestroy(adId)
    }
}
