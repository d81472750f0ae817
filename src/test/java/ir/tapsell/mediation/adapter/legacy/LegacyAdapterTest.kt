package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adapter.legacy.internal.ImaPreRollAdapter
import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapter
import ir.tapsell.mediation.adapter.legacy.internal.LegacyInterstitialAdapter
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterPreRollAdListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.di.MediatorComponentImpl
import ir.tapsell.mediation.gdpr.AdapterGdprListener
import ir.tapsell.mediation.internal.InternalServiceLocator
import ir.tapsell.mediation.internal.MediatorSubComponents
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.standin.LegacyAdServer
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The legacy network's adapters on the older ad SDK's stand-in and its local ad server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyAdapterTest {
    private lateinit var server: LegacyAdServer
    private lateinit var app: Application
    private val events = CopyOnWriteArrayList<String>()

    private val requestListener = object : AdNetworkRequestListener {
        override fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
            events += "filled $id"
        }

        override fun onFailure(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>) {
            events += "failed $id: $errorMessage"
        }
    }

    @Before
    fun setUp() {
        server = LegacyAdServer(File("../stubs/data/legacy-ads"))
        System.setProperty("tapsell.legacy.baseUrl", server.baseUrl)
        app = ApplicationProvider.getApplicationContext()
        Tapsell.initialize(app, "legacy-local-app-key")
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("tapsell.legacy.baseUrl")
    }

    @Test
    fun interstitialFillsAndShowsWithTheListenerCallsInOrder() {
        val adapter = LegacyInterstitialAdapter(app)
        adapter.requestNewAd(AdapterRequest.Interstitial(mutableListOf("req-1"), "legacy-interstitial-zone"), null, requestListener)
        waitFor { events.isNotEmpty() }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter.showAd("req-1", AdOptions.Interstitial, activity, object : AdapterAdStateListener.Interstitial {
            override fun onAdImpression() { events += "impression" }
            override fun onAdClicked() { events += "clicked" }
            override fun onPaidEvent(revenue: AdRevenue) { events += "paid" }
            override fun onAdFailed(message: String) { events += "show failed: $message" }
            override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
        })
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { events.size == 4 }

        assertEquals(listOf("filled req-1", "impression", "clicked", "closed UNKNOWN"), events)
    }

    /**
     * Through the mediator's request courier and waterfall engine: the Legacy network's zone has no
     * ad, so the next network of the waterfall is asked (its gap time would ask it only later).
     */
    @Test
    fun aNoFillFromTheStandInMovesTheWaterfallOnToTheNextNetwork() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        val mediator = MediatorComponentImpl()
        val next = object : InterstitialAdapter() {
            override fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener) {
                events += "next network asked for ${request.zoneId}"
                request.mediationRequestIds.forEach { listener.onSuccess(it) }
            }

            override fun showAd(id: String, options: AdOptions.Interstitial, activity: Activity, listener: AdapterAdStateListener.Interstitial) = Unit
        }
        mediator.adapterProvider().apply {
            enabledAdNetworks = listOf(AdNetwork.Name.Legacy, AdNetwork.Name.Tapsell)
            adaptersByNetwork[AdNetwork.Name.Legacy] = listOf(LegacyInterstitialAdapter(app))
            adaptersByNetwork[AdNetwork.Name.Tapsell] = listOf(next)
        }
        mediator.waterfallProvider().waterfalls["zone-1"] = Waterfall(
            "wf-1", "zone-1", AdType.INTERSTITIAL, listOf(
                AdNetworkAdConfig.Interstitial(AdNetwork.Name.Legacy, "zone-without-ads", seconds(3), seconds(5), AdOptions.Interstitial),
                AdNetworkAdConfig.Interstitial(AdNetwork.Name.Tapsell, "next-zone", millis(0), seconds(5), AdOptions.Interstitial),
            )
        )
        InternalServiceLocator.get().postInit.complete()

        val request = AdRequest.Interstitial("zone-1")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val courier = mediator.requestCourier()
        val start = System.currentTimeMillis()
        courier.withZone("zone-1") {
            courier.requestHandler.requestAd(request, activity, null, object : RequestResultListener {
                override fun onSuccess(adId: String) { events += "success $adId" }
                override fun onFailure(message: String) { events += "failure $message" }
            }, 1)
        }
        waitFor { events.size == 2 }
        val asked = System.currentTimeMillis() - start

        assertEquals(listOf("next network asked for next-zone", "success ${request.id}"), events)
        assertEquals(listOf("GET /legacy/ads/zone-without-ads"), server.requests)
        assertTrue("next network asked after $asked ms", asked < 3000)
    }

    /** The SDK's descriptor of the Legacy network names its initializer and consent class. */
    @Test
    fun theLegacyDescriptorRegistersEveryAdTypeAndHandsConsentToTheSdk() {
        val descriptor = MediatorSubComponents.DESCRIPTORS.single { it.name == AdNetwork.Name.Legacy.name }
        val initializer = Class.forName(descriptor.initializerClass).getDeclaredConstructor().newInstance() as LegacyAdapter
        var initialized: AdapterRegistry? = null
        initializer.initialize(app, AdNetworkConfig(AdNetwork.Name.Legacy, "legacy-local-app-key"), object : AdNetworkInitializationListener {
            override fun onSuccess(registry: AdapterRegistry) { initialized = registry }
            override fun onFailure(message: String) = fail(message)
        })
        waitFor { initialized != null }

        assertEquals(
            setOf(AdType.INTERSTITIAL, AdType.REWARDED, AdType.BANNER, AdType.NATIVE, AdType.PRE_ROLL),
            initialized!!.adapters.keys
        )
        val consent = Class.forName(descriptor.gdprClass!!).getDeclaredConstructor().newInstance() as AdapterGdprListener
        consent.onRequestConsent(Robolectric.buildActivity(Activity::class.java).get(), false)
        assertEquals(false, Tapsell.gdprConsent)
    }

    @Test
    fun preRollHandsBackTheVastUrlOfItsZone() {
        val adapter = ImaPreRollAdapter(app)
        adapter.requestNewAd(AdapterRequest.PreRoll.Default(mutableListOf("pre-1"), "legacy-preroll-zone"), requestListener)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("filled pre-1"), events)

        var vast: String? = null
        adapter.getVastUrl("pre-1", AdOptions.PreRoll, object : AdapterPreRollAdListener {
            override fun onVastAvailable(value: String) { vast = value }
            override fun onAdFailed(message: String) = fail(message)
        })

        assertTrue(vast!!, vast!!.startsWith(server.baseUrl + "legacy/vast/legacy-preroll-zone"))
        assertTrue(URL(vast).readText().contains("<VAST"))
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out; events: $events, ad server: ${server.requests}")
    }
}
