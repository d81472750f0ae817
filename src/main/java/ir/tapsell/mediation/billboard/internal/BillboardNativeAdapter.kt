/*
 * Native adapter that exposes the show courier and the state registrar to the show and removal
 * actions. It also keeps shown containers keyed by container id, in insertion order.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class BillboardNativeAdapter(
    internal val nativeAdShowCourier: NativeAdShowCourier,
    internal val listenerNotifier: AdStateRegistrar,
    loadCourier: AdRequestCourier
) : AbstractNativeAdapter(
    loadCourier = loadCourier,
) {
    internal val containers: LinkedHashMap<String, NativeAdViewContainer> = LinkedHashMap()

    /** The destroy path's name for [containers]. */
    internal val containerById: LinkedHashMap<String, NativeAdViewContainer> get() = containers
}
