/*
 * Loads banner ads through the request courier and maps each mediation request id to the ad id it
 * returns. Showing moves the ad's cached data into the onboard holder with its container, fires
 * the show-init event and registers the listener, all inside one UI-executor task. Destroying
 * drops the id mapping at once, then posts the destroy event and clearing of the container as
 * separate UI tasks.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import java.util.LinkedHashMap

internal class BillboardBannerAdapter(
        private val loadCourier: AdRequestCourier,
        private val showCourier: ShowCourier,
        private val listenerNotifier: AdStateRegistrar
) : BannerAdapter() {
    /**
     * Keyed by mediation request id; filled only on a successful load and emptied only by
     * destroyBanner.
     */
    private val adIdToAd = LinkedHashMap<String, String>()
    /**
     * Keyed by mediation request id and written only when a show finds cached data, so a failed
     * show leaves nothing to clear.
     */
    private val containerById = LinkedHashMap<String, BannerContainer>()


    override fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener) {
        loadCourier.loadAd(AdRequest.Banner(request.zoneId, request.bannerSize),
                request.mediationRequestIds, object : MediationRequestListener {
            override fun onSuccess(mediationRequestId: String, adId: String) {
                adIdToAd[mediationRequestId] = adId
                listener.onSuccess(mediationRequestId, emptyList())
            }

            override fun onFailure(mediationRequestId: String, message: String) {
                listener.onFailure(mediationRequestId, message, emptyList())
            }
        })
    }

    override fun showAd(id: String, container: BannerContainer, banner: AdOptions.Banner, activity: Activity, listener: AdapterAdStateListener.Banner) {
        // The mapping is read, not removed, so a failed or repeated show still leaves
        // destroyBanner able to find it.
        val adId = adIdToAd[id] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell,
                type,
                id)

        uiExecutor {

            // Removing from the cache means the data can be shown only once: a second showAd for
            // the same ad finds null and fails through the listener.
            val data = showCourier.adsHolder.cache.remove(adId)

            if (data != null) {
                showCourier.onboardAdsHolder.register(adId, data, container)
                showCourier.stateNotifier.notifyShowInit(adId)
                listenerNotifier.register(adId, listener)
                containerById[id] = container

            } else {

                // A missing cache entry is reported as a failure on the CPU executor instead of
                // thrown, since this code already runs inside a posted UI task.
                cpuExecutor {
                    listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                }
            }
        }

    }

    override fun destroyBanner(id: String) {
        val adId = adIdToAd[id] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell,
                type,
                id,
                ErrorStage.DESTROY)
        // Removed only after the lookup succeeded, so a repeated destroyBanner with the same id
        // throws AdNotFoundException.
        adIdToAd.remove(id)

        uiExecutor {
            showCourier.stateNotifier.notifyDestroy(adId)
        }

        uiExecutor {
            // Only a banner that was shown has a container here; removeAllViews detaches the ad
            // views from it.
            containerById.remove(id)?.also {
                it.removeAllViews()
            }
        }
    }
}
