/*
 * Drives the Legacy adapter end to end under Robolectric. Each test points the older SDK at a
 * LegacyAdServer through the "tapsell.legacy.baseUrl" system property, and points the mediation
 * SDK at an AdServiceStandIn through defaultApiBaseUrl, both read from stub data directories. The
 * first test starts the SDK through its init provider and MainActivity, then chains a waterfall
 * no-fill, an interstitial request and show, and a pre-roll VAST lookup. It records every listener
 * callback as a string in the shared events list. The second test builds the Legacy initializer
 * and consent class reflectively from the SDK's descriptor, and waitFor pumps WorkManager and the
 * main looper until each asynchronous step lands.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lorvavo.app.MainActivity
import ir.tapsell.mediation.Tapsell as Mediation
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapter
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.gdpr.AdapterGdprListener
import ir.tapsell.mediation.internal.MediatorSubComponents
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.standin.LegacyAdServer
import ir.tapsell.standin.AdServiceStandIn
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

/**
 * The Legacy network from the app's start: the SDK started by its manifest provider against the
 * API stand-in (which names the Legacy network and its waterfalls), the older ad SDK's stand-in
 * asking its local ad server.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyAdapterTest {
    /**
     * Opened fresh in setUp and closed in tearDown; its requests log is what proves which Legacy
     * zone was asked for.
     */
    private lateinit var server: LegacyAdServer
    private lateinit var api: AdServiceStandIn
    /**
     * Callbacks append here as strings; each phase clears it so index checks and single() see only
     * that phase's events.
     */
    private val events = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = LegacyAdServer(File("../stubs/data/legacy-ads"))
        api = AdServiceStandIn(File("../stubs/data/ad-service"))
        // Set before the test body starts the SDK, so the Legacy SDK's requests go to the local
        // server.
        System.setProperty("tapsell.legacy.baseUrl", server.baseUrl)
        // defaultApiBaseUrl is a global var, so config and waterfall fetches made after this point
        // hit the stub ad-service data.
        defaultApiBaseUrl = api.baseUrl
    }

    @After
    fun tearDown() {
        server.close()
        api.close()
        // Clearing the property keeps the next test from inheriting a base URL whose server is
        // already closed.
        System.clearProperty("tapsell.legacy.baseUrl")
    }

    /**
     * Tags each outcome with name; for example, resultListener("no-fill") records "no-fill
     * filled:<adId>", which later steps split with substringAfter.
     */
    private fun resultListener(name: String) = object : RequestResultListener {
        override fun onSuccess(adId: String) { events += "$name filled:$adId" }
        override fun onFailure(message: String) { events += "$name failed: $message" }
    }

    /**
     * Zone …16's waterfall names the Legacy network's zone without ads first, with a gap time past
     * the wait, so only its no-fill moves the waterfall on to the next network (a test adapter).
     */
    @Test
    fun fromTheAppsStartLegacyWaterfallsMoveOnAfterANoFillFillAnInterstitialAndHandBackAPreRollVastUrl() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // WorkManager must be set up with a SynchronousExecutor before the provider runs, so the
        // SDK's enqueued work runs inline once waitFor marks its constraints met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Starts the SDK as the app's manifest does, via TapsellInitProvider under the app's
        // authority.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = started.get()
            // Replaces the adapters for AdNetwork.Name.Tapsell with one test InterstitialAdapter,
            // the next network in zone …16's waterfall; it must be installed before the request
            // below.
            TapsellInternals.getComponent(MediatorComponent::class.java)!!.adapterProvider()
                .adaptersByNetwork[AdNetwork.Name.Tapsell] = listOf(object : InterstitialAdapter() {
                    override fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener) {
                        events += "next network asked for ${request.zoneId}"
                        // Answering success for every mediation request id lets the waterfall fill
                        // once the Legacy zone reports no fill.
                        request.mediationRequestIds.forEach { listener.onSuccess(it) }
                    }

                    // Showing does nothing here; this adapter only has to fill.
                    override fun showAd(id: String, options: AdOptions.Interstitial, activity: Activity, listener: AdapterAdStateListener.Interstitial) = Unit
                })
            Mediation.requestInterstitialAd("65c3f0a1b2d4e6f8091a2b16", activity, resultListener("no-fill"))
            // Two events are expected in order: the test adapter's record of the zone, then the
            // fill reaching the app's listener.
            waitFor { events.size == 2 }
            assertEquals("next network asked for next-zone", events[0])
            assertTrue(events[1], events[1].startsWith("no-fill filled:"))
            // Shows the Legacy zone without ads really was asked, so the fill came from moving on
            // after its no-fill.
            assertTrue(server.requests.toString(), "GET /legacy/ads/legacy-zone-without-ads" in server.requests)

            events.clear()
            // This waterfall fills from the Legacy server; the ad id is cut out of the
            // "interstitial filled:" event.
            Mediation.requestInterstitialAd("65c3f0a1b2d4e6f8091a2b14", activity, resultListener("interstitial"))
            waitFor { events.isNotEmpty() }
            // single() also fails the test if more than the fill arrived.
            val adId = events.single().substringAfter("interstitial filled:")

            Mediation.showInterstitialAd(adId, activity, object : AdStateListener.Interstitial {
                override fun onAdImpression() { events += "impression" }
                override fun onAdClicked() { events += "clicked" }
                override fun onAdFailed(message: String) { events += "show failed: $message" }
                override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
            })
            // The Legacy interstitial shows as an AlertDialog; clicking its positive button drives
            // the click and close callbacks.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { events.size == 4 }
            // Order is checked: fill, impression, click, then close with UNKNOWN completion. The
            // fill event is still there because events was not cleared after the request.
            assertEquals(listOf("interstitial filled:$adId", "impression", "clicked", "closed UNKNOWN"), events)

            events.clear()
            // A pre-roll request takes no activity; its id is then used to ask for the VAST URL.
            Mediation.requestPreRollAd("65c3f0a1b2d4e6f8091a2b15", resultListener("pre-roll"))
            waitFor { events.isNotEmpty() }
            val preRollId = events.single().substringAfter("pre-roll filled:")
            Mediation.getPreRollVastUrl(preRollId, object : PreRollAdListener {
                override fun onVastAvailable(vast: String) { events += vast }
                override fun onAdFailed(message: String) { events += "vast failed: $message" }
            })
            waitFor { events.size == 2 }
            // events[0] is the fill and events[1] the URL, which must lie under the Legacy
            // server's vast path for the pre-roll zone.
            assertTrue(events[1], events[1].startsWith(server.baseUrl + "legacy/vast/legacy-preroll-zone"))
            // Fetching that URL from the local server proves it serves a VAST document.
            assertTrue(URL(events[1]).readText().contains("<VAST"))
        } finally {
            // Runs even when an assertion fails, so the activity is always torn down.
            started.pause().stop().destroy()
        }
    }

    /** The SDK's descriptor of the Legacy network names its initializer and consent class. */
    @Test
    @Config(application = Application::class)
    fun theLegacyDescriptorRegistersEveryAdTypeAndHandsConsentToTheSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // single throws if no descriptor, or more than one, carries the Legacy name.
        val descriptor = MediatorSubComponents.DESCRIPTORS.single { it.name == AdNetwork.Name.Legacy.name }
        // Builds the initializer by class name through its no-arg constructor and casts it to
        // LegacyAdapter.
        val initializer = Class.forName(descriptor.initializerClass).getDeclaredConstructor().newInstance() as LegacyAdapter
        var initialized: AdapterRegistry? = null
        // Success stores the registry for the wait below, and any failure fails the test at once.
        initializer.initialize(app, AdNetworkConfig(AdNetwork.Name.Legacy, "legacy-local-app-key"), object : AdNetworkInitializationListener {
            override fun onSuccess(registry: AdapterRegistry) { initialized = registry }
            override fun onFailure(message: String) = fail(message)
        })
        // onSuccess may arrive later, so the test polls instead of asserting right away.
        waitFor { initialized != null }

        // The registry must hold exactly these five ad types, no more and no fewer.
        assertEquals(
            setOf(AdType.INTERSTITIAL, AdType.REWARDED, AdType.BANNER, AdType.NATIVE, AdType.PRE_ROLL),
            initialized!!.adapters.keys
        )
        // gdprClass is nullable; !! turns a descriptor without a consent class into a test
        // failure.
        val consent = Class.forName(descriptor.gdprClass!!).getDeclaredConstructor().newInstance() as AdapterGdprListener
        // Refusing consent here must reach the older SDK's own gdprConsent flag.
        consent.onRequestConsent(Robolectric.buildActivity(Activity::class.java).get(), false)
        assertEquals(false, Tapsell.gdprConsent)
    }

    /** Runs the main looper and lets every enqueued work run (its constraints met) until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Up to 500 rounds with 20 ms sleeps, about 10 s plus work time, before failing with the
        // events and both servers' request logs.
        repeat(500) {
            // The isInitialized check lets the descriptor test, which never sets up WorkManager,
            // share this helper; each ENQUEUED work gets its constraints met so it runs on the
            // synchronous executor.
            if (WorkManager.isInitialized()) WorkManagerTestInitHelper.getTestDriver(app)?.let { driver ->
                WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                    .forEach { driver.setAllConstraintsMet(it.id) }
            }
            // Idling the main looper delivers posted callbacks before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out; events: $events, ad server: ${server.requests}, API: ${api.requests}")
    }
}
