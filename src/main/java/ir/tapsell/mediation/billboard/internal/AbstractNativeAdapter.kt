/*
 * Loads native ads through the request courier and later shows or destroys them by posting actions
 * to the UI executor. Each successful load stores a mediation-request-id to ad-id pair in
 * pendingAdIds, so requestNewAd must succeed for an id before showAd or destroyAd is called with
 * it; otherwise they throw AdNotFoundException. showAd only reads the pair, while destroyAd
 * removes it together with any container stored for the same id. Both showAd and destroyAd cast
 * this to BillboardNativeAdapter, so every concrete subclass must also be one.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor
import java.util.LinkedHashMap

internal abstract class AbstractNativeAdapter(
        private val loadCourier: AdRequestCourier
) : NativeAdapter(), BillboardAdapter {

    /**
     * Keyed by mediation request id, holding the ad id reported by the courier; only a successful
     * load adds an entry here.
     */
    override val pendingAdIds = LinkedHashMap<String, String>()


    final override fun requestNewAd(request: AdapterRequest.Native, activity: Activity?, listener: AdNetworkRequestListener) {

        loadCourier.loadAd(AdRequest.Native(request.zoneId), request.mediationRequestIds, object : MediationRequestListener {
            override fun onSuccess(mediationRequestId: String, adId: String) {
                pendingAdIds[mediationRequestId] = adId
                listener.onSuccess(mediationRequestId, emptyList())
            }

            override fun onFailure(mediationRequestId: String, message: String) {
                listener.onFailure(mediationRequestId, message, emptyList())
            }
        })
    }

    final override fun showAd(id: String, view: NativeAdView, options: AdOptions.Native, activity: Activity, listener: AdapterAdStateListener.Native) {
        // The entry is read and not removed, so the same id can be shown again until destroyAd
        // clears it.
        val adId = pendingAdIds[id] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)

        // Throws ClassCastException if the subclass is not a BillboardNativeAdapter.
        uiExecutor(NativeAdShowAction(this as BillboardNativeAdapter, adId, view, listener, id))
    }

    final override fun destroyAd(id: String) {
        // The entry is removed before any action is posted, so a second destroyAd with the same id
        // throws instead of destroying twice.
        val adId = pendingAdIds.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id, ErrorStage.DESTROY)

        val adFunnel = this as BillboardNativeAdapter
        uiExecutor(AdRemovalAction(adFunnel, adId))

        // The container map is keyed by the mediation request id, not the ad id, and may have no
        // entry if the ad was never shown.
        adFunnel.containerById.remove(id)?.also {
            uiExecutor(NativeContainerRemovalAction(it))
        }
    }

}
