/*
 * Bridges one older-SDK banner view's events to the mediator. Each event becomes an action on
 * cpuExecutor that carries the request id, so the adapter and request listener know which
 * mediation request it concerns.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.BannerLoadedAction
import ir.tapsell.mediation.adapter.legacy.internal.FailureAction
import ir.tapsell.mediation.adapter.legacy.internal.LegacyBannerAdapter
import ir.tapsell.mediation.adapter.legacy.internal.MarkClickedAction
import ir.tapsell.mediation.adapter.legacy.internal.NoAdAvailableFailureAction2
import ir.tapsell.mediation.adapter.legacy.internal.NoConnectionFailureAction2
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener

/**
 * Events of one banner view, loaded for one mediation request id; each outcome is handled on
 * cpuExecutor.
 */
internal class BannerEventListener(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val adapter: LegacyBannerAdapter,
    private val bannerView: TapsellBannerView,
) : TapsellBannerViewEventListener {
    /**
     * The filled banner's view goes to the loaded action together with the adapter and the request
     * id.
     */
    override fun onRequestFilled() = cpuExecutor(BannerLoadedAction(listener, requestId, adapter, bannerView))

    /**
     * A no-fill and a lost network each get their own failure action instead of the generic one.
     */
    override fun onNoAdAvailable() = cpuExecutor(NoAdAvailableFailureAction2(listener, requestId))

    override fun onNoNetwork() = cpuExecutor(NoConnectionFailureAction2(listener, requestId))

    /**
     * A null message becomes an empty string, because the failure action takes a non-null message.
     */
    override fun onError(message: String?) = cpuExecutor(FailureAction(listener, requestId, message ?: ""))

    override fun onClick() = cpuExecutor(MarkClickedAction(adapter, requestId))
}
