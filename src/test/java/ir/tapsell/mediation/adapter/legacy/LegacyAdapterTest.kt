package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.internal.ImaPreRollAdapter
import ir.tapsell.mediation.adapter.legacy.internal.LegacyInterstitialAdapter
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterPreRollAdListener
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.standin.LegacyAdServer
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
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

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

    @Test
    fun noFillOfTheZoneFailsTheRequestSoTheWaterfallMovesOn() {
        LegacyInterstitialAdapter(app)
            .requestNewAd(AdapterRequest.Interstitial(mutableListOf("req-2"), "zone-without-ads"), null, requestListener)
        waitFor { events.isNotEmpty() }

        assertEquals(listOf("failed req-2: No ad available"), events)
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
            Thread.sleep(10)
        }
        fail("timed out; events: $events")
    }
}
