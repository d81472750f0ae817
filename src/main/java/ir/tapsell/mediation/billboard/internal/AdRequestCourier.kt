/*
 * Sends one ad request for a list of mediation request ids and routes the answer back to the
 * listener. It uses one request for a single id and a batch request otherwise. Both paths share
 * the same success and failure handlers, which hold a common remaining-count and an AdRequestQueue
 * built from the ids.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.core.utils.common.callBy

import java.util.LinkedList

import kotlin.jvm.internal.Ref

internal class AdRequestCourier(private val adLoader: AdLoaderDependencies) {

    fun loadAd(
        request: AdRequest,
        mediationIds: List<String>,
        listener: MediationRequestListener
    ) {
        // The ids are copied into a LinkedList, so the queue works on its own copy and not on the
        // caller's list.
        val mediators = LinkedList(mediationIds)
        val adLoader = adLoader
        val size = mediationIds.size
        val requestQueue = AdRequestQueue(mediators, listener)
        // Counter shared by the success and failure callbacks, starting at the number of requested ads
        val remaining = Ref.IntRef()
        remaining.element = size
        val onAdsFetched = AdsFetchedHandler(remaining, requestQueue, adLoader, request)
        val onFetchFailed = FetchErrorHandler(remaining, requestQueue)
        // A single id uses the single-ad endpoint, with EventForwarder in between. Any other
        // count, including zero, goes to loadAds with that count.
        if (size == 1) {
            val adFetcher = adLoader.networkCourier
            val onAdFetched = EventForwarder(onAdsFetched)
            val apiService = adFetcher.serveService
            val applicationId = BillboardInfo.applicationId
            val deviceInfo = adFetcher.deviceInfoModelProvider.getDeviceInfo()
            apiService.loadAd(AdRequestModel(request, applicationId, deviceInfo))
                .callBy(ResponseAdHandler(onAdFetched, adFetcher, request), onFetchFailed)
        } else {
            val adFetcher = adLoader.networkCourier
            val apiService = adFetcher.serveService
            val applicationId = BillboardInfo.applicationId
            val deviceInfo = adFetcher.deviceInfoModelProvider.getDeviceInfo()
            apiService.loadAds(size, AdRequestModel(request, applicationId, deviceInfo))
                .callBy(AdsResponseCallback(onAdsFetched, adFetcher, request), onFetchFailed)
        }
    }
}
