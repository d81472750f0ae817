/*
 * Loads rewarded ads for the mediation layer and later shows them by mediation request id.
 * requestNewAd hands the zone to the load courier, and the RequestCallback it passes fills
 * mediationRequestToAdId on success. showAd therefore only works after that callback, because it
 * resolves the ad id from the map. On the UI thread it then takes the loaded ad out of the show
 * courier's cache, registers it for onboard display and connects the listener to the reward
 * relays.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InvalidAdapterException
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * Rewarded adapter that loads ads through [AdRequestCourier] and shows them through [ShowCourier].
 */
internal class BillboardRewardedAdapter(
    private val loadCourier: AdRequestCourier,
    private val showCourier: ShowCourier,
    private val listenerNotifier: AdStateRegistrar
) : RewardedAdapter() {

    /**
     * Written by RequestCallback.onSuccess and only read by showAd, which does not remove entries,
     * so a mapping stays for the adapter's lifetime.
     */
    internal val mediationRequestToAdId = mutableMapOf<String, String>()

    override fun throwInvalidAdapterError(): Nothing = throw InvalidAdapterException(this)

    override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) {
        loadCourier.loadAd(
            request = AdRequest.Rewarded(request.zoneId),
            mediationIds = request.mediationRequestIds,
            listener = RequestCallback(
                adapter = this,
                listener = listener
            ),
        )
    }

    override fun showAd(id: String, options: AdOptions.Rewarded, activity: Activity, listener: AdapterAdStateListener.Rewarded) {
        mediationRequestToAdId[id]?.also { adId ->
            uiExecutor {
                // remove rather than get means a cached ad can be taken only once, so a second
                // showAd with the same id falls to the failure branch.
                val ad = showCourier.adsHolder.ads.remove(adId)
                if (ad != null) {
                    // A full-size container that is registered alongside the ad.
                    val layout = FrameLayout(showCourier.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                    showCourier.onboardAdsHolder.register(adId, ad, layout)
                    // The ad is put in the onboard registry before notifyShowInit, because
                    // OnboardAdContext routes show init to AdInitializer and reports a missing
                    // onboard ad as an error.
                    showCourier.stateNotifier.notifyShowInit(adId)
                    listenerNotifier.registerListener(adId, listener)
                    // Both subscriptions use this adId, which is the id RewardTrigger publishes on
                    // rewardRelay and rewardedEventRelay once the reward pages are complete.
                    subscribeForAd(listenerNotifier.adStateNotifier.rewardRelay, adId, RewardCallback(listener))
                    subscribeForAd(
                        listenerNotifier.adStateNotifier.rewardedEventRelay,
                        adId,
                        RewardedEventCallback(listener)
                    )
                } else {
                    // The failure is delivered on the CPU executor instead of inside the UI block.
                    cpuExecutor { listener.onAdFailed("Internal Error: No ad was found with the provided id.") }
                }
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
    }
}
