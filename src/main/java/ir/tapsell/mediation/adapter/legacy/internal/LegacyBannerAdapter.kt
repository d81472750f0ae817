/*
 * Adapts Tapsell banner views to the mediation banner interface, keying all state by mediation
 * request id. requestNewAd maps the banner size and schedules one BannerCreateAction per request
 * id on the UI executor, and a loaded view is then stored in bannerViews. showAd needs that stored
 * view: it records the container, subscribes the listener to the click and impression relays, and
 * attaches the view. destroyBanner drops a request's view, container and relays, destroying and
 * clearing them on the UI executor.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class LegacyBannerAdapter(internal val context: Context) : BannerAdapter() {
    /**
     * Loaded views by request id, filled by BannerLoadedAction and emptied by destroyBanner.
     */
    internal val bannerViews = mutableMapOf<String, TapsellBannerView>()
    /**
     * Containers that banners were shown in, kept so destroyBanner can clear them.
     */
    internal val containers = mutableMapOf<String, BannerContainer>()
    /**
     * Click relays by request id. MarkClickedAction publishes to them, and as publish relays they
     * pass on only clicks made after a subscription.
     */
    internal val clickSubjects = mutableMapOf<String, PublishRelay<Boolean>>()
    // The impression is published when the banner loads, before showAd subscribes: this relay
    // keeps it for that subscription.
    internal val impressionSubjects = mutableMapOf<String, BehaviorRelay<Boolean>>()

    /**
     * Throws AdNotFoundException with the DESTROY stage when no view is stored for the id, which
     * also happens on a second destroy of the same id; in that case the container and relays are
     * left in place.
     */
    override fun destroyBanner(id: String) {
        val banner = bannerViews.remove(id)
        if (banner != null) {
            uiExecutor(
                DestroyBannerAction(banner)
            )
        } else {
            throw AdNotFoundException(
                AdNetwork.Name.Legacy,
                type,
                id,
                ErrorStage.DESTROY
            )
        }

        // A banner that loaded but was never shown has no container, so nothing is cleared for it.
        val container = this.containers.remove(id)
        if (container != null) {
            uiExecutor(
                ClearBannerContainerAction(container)
            )
        }
        this.clickSubjects.remove(id)
        this.impressionSubjects.remove(id)
    }

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // Only four sizes map to a Tapsell type. For example, BANNER_300_250 becomes
        // BANNER_300x250, and any other size gives a failure for every request id.
        val bannerType: TapsellBannerType? = when (request.bannerSize) {
            BannerSize.BANNER_320_50 -> TapsellBannerType.BANNER_320x50
            BannerSize.BANNER_300_250 -> TapsellBannerType.BANNER_300x250
            BannerSize.BANNER_320_100 -> TapsellBannerType.BANNER_320x100
            BannerSize.BANNER_250_250 -> TapsellBannerType.BANNER_250x250
            else -> null
        }
        if (bannerType != null) {
            // Each request id gets its own view and its own load, all built through the UI
            // executor.
            request.mediationRequestIds.forEach { requestId ->
                uiExecutor(
                    BannerCreateAction(
                        activity,
                        this@LegacyBannerAdapter,
                        bannerType,
                        request,
                        listener,
                        requestId,
                    )
                )
            }
        } else {
            // Failures for an unsupported size are reported at once, not through the UI executor.
            request.mediationRequestIds.forEach { requestId ->
                listener.onFailure(requestId, "Banner size not supported.", emptyList())
            }
        }
    }

    override fun showAd(
        id: String,
        container: BannerContainer,
        banner: AdOptions.Banner,
        activity: Activity,
        listener: AdapterAdStateListener.Banner,
    ) {
        // A view is present only after a successful load and before destroyBanner; otherwise
        // AdNotFoundException is thrown, without a stage.
        val tapsellBanner = bannerViews[id]
        if (tapsellBanner != null) {
            this.containers[id] = container
            // The click relay is a publish relay, so only clicks made after this subscription
            // reach the listener.
            this.clickSubjects.fetchOrCreate(id).justDo(
                consumer = BannerClickHandler(listener),
            )
            this.impressionSubjects.fetchOrCreate(id).justDo(
                consumer = BannerImpressionHandler(listener),
            )
            // Attaching is run through the UI executor, because it changes the view hierarchy.
            uiExecutor(
                BannerAttachAction(this, tapsellBanner, container)
            )
        } else {
            throw AdNotFoundException(
                AdNetwork.Name.Legacy,
                type,
                id,
            )
        }
    }
}

/** Runs consumer for every value the relay passes on from now on. */
internal fun <T : Any> Relay<T>.justDo(consumer: (T) -> Unit) {
    subscribe { consumer(it) }
}
