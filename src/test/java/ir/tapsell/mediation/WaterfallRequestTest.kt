/*
 * Builds a mediator by hand on top of the SDK started through its init provider. It installs two
 * test adapters for the Tapsell and Legacy networks and a waterfall for zone-1 that lists them in
 * that order. It then sends a rewarded request through the request courier and records which
 * adapters were asked and what the result listener heard. The adapters and the listener fill the
 * fields asked and results, and the assertions read them. JUnit builds a new instance for each
 * test, so both lists start empty.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.di.MediatorComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A rewarded request through the mediator's request courier and waterfall engine, with test
 * adapters under the zone's two ad networks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterfallRequestTest {
    /**
     * Holds entries of the form adapterName:networkZoneId, in the order in which the adapters were
     * asked.
     */
    private val asked = mutableListOf<String>()
    /**
     * Holds entries of the form success:adId or failure:message, as the listener receives them.
     */
    private val results = mutableListOf<String>()

    /** Answers every request with a fill, or with a failure. */
    private inner class TestAdapter(private val name: String, private val fills: Boolean) : RewardedAdapter() {
        // One adapter call can carry several mediation request ids, and each of them gets an
        // answer.
        override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) {
            asked += "$name:${request.zoneId}"
            request.mediationRequestIds.forEach {
                if (fills) listener.onSuccess(it) else listener.onFailure(it, "$name has no ad")
            }
        }

        // Showing is not exercised by these tests.
        override fun showAd(adProviderId: String, options: AdOptions.Rewarded, activity: Activity, listener: AdapterAdStateListener.Rewarded) = Unit
    }

    private val listener = object : RequestResultListener {
        override fun onSuccess(adId: String) { results += "success:$adId" }
        override fun onFailure(message: String) { results += "failure:$message" }
    }

    /**
     * The adapter list, the adapter map and the waterfall are all set before any request goes out;
     * updateInitializationState runs after both networks have their adapters.
     */
    private fun startMediator(secondFills: Boolean): MediatorComponentImpl {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        val mediator = MediatorComponentImpl()
        mediator.adapterProvider().apply {
            enabledAdNetworks = listOf(AdNetwork.Name.Tapsell, AdNetwork.Name.Legacy)
            // The Tapsell adapter always fails, while the Legacy adapter fills only when
            // secondFills is true.
            adaptersByNetwork[AdNetwork.Name.Tapsell] = listOf(TestAdapter("first", fills = false))
            adaptersByNetwork[AdNetwork.Name.Legacy] = listOf(TestAdapter("second", fills = secondFills))
            updateInitializationState()
        }
        // Both entries use the same timing values and differ only in network and network zone.
        mediator.waterfallProvider().waterfalls["zone-1"] = Waterfall(
            "wf-1", "zone-1", AdType.REWARDED, listOf(
                AdNetworkAdConfig.Rewarded(AdNetwork.Name.Tapsell, "net-zone-a", millis(0), seconds(5), AdOptions.Rewarded),
                AdNetworkAdConfig.Rewarded(AdNetwork.Name.Legacy, "net-zone-b", millis(0), seconds(5), AdOptions.Rewarded),
            )
        )
        return mediator
    }

    /**
     * Sends one rewarded request and polls the main looper for up to 10 s until the listener has
     * recorded a result. The request is returned so that a test can compare its id with the
     * success message.
     */
    private fun request(mediator: MediatorComponentImpl, extras: Map<String, String>? = null): AdRequest {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val courier = mediator.requestCourier()
        val request = AdRequest.Rewarded("zone-1")
        courier.withZone("zone-1") { courier.requestHandler.requestAd(request, activity, extras, listener, 1) }
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no result" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return request
    }

    @Test
    fun allNetworksFailingEndsInOneFailureAfterAskingEachInTurn() {
        request(startMediator(secondFills = false))
        // Both networks are asked, in waterfall order, because the first one fails.
        assertEquals(listOf("first:net-zone-a", "second:net-zone-b"), asked)
        assertEquals(1, results.size)
        // The single failure message carries the text of the last network's failure.
        assertTrue(results[0], results[0].startsWith("failure:") && "second has no ad" in results[0])
    }

    @Test
    fun secondNetworkFillsWhenTheFirstFails() {
        val request = request(startMediator(secondFills = true))
        assertEquals(listOf("first:net-zone-a", "second:net-zone-b"), asked)
        // The success is reported under the mediation request's own id.
        assertEquals(listOf("success:${request.id}"), results)
    }

    @Test
    fun extrasWithShortValuesReachTheWaterfall() {
        // Short extras pass, including the empty value of slot.
        val request = request(startMediator(secondFills = true), mapOf("campaign" to "spring", "slot" to ""))
        assertEquals(listOf("success:${request.id}"), results)
    }

    @Test
    fun extrasWithALongValueAreRefusedBeforeAnyNetworkIsAsked() {
        // A value of 31 characters is refused before the waterfall runs, so no adapter is asked
        // and only one failure arrives.
        request(startMediator(secondFills = true), mapOf("campaign" to "c".repeat(31)))
        assertEquals(emptyList<String>(), asked)
        assertEquals(1, results.size)
        assertTrue(results[0], results[0].startsWith("failure:"))
    }
}
