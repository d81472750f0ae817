package ir.tapsell.mediation.billboard

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.internal.AdRegistryProvider
import ir.tapsell.mediation.billboard.internal.AppearanceState
import ir.tapsell.mediation.billboard.internal.defaultEventApiBaseUrl
import ir.tapsell.mediation.billboard.internal.defaultServeApiBaseUrl
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.MediatorComponentImpl
import ir.tapsell.standin.AdServiceStandIn
import ir.tapsell.standin.BillboardServeStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The billboard network as the SDK starts it (its adapter initializer), loading from the serve
 * stand-in and showing through its full-screen activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillboardRewardedTest {
    private lateinit var api: AdServiceStandIn
    private lateinit var serve: BillboardServeStandIn
    private lateinit var app: Application

    @Before
    fun setUp() {
        api = AdServiceStandIn(File("../stubs/data/ad-service"))
        serve = BillboardServeStandIn(File("../stubs/data/billboard"))
        defaultApiBaseUrl = api.baseUrl
        defaultServeApiBaseUrl = serve.baseUrl
        defaultEventApiBaseUrl = serve.baseUrl
        app = ApplicationProvider.getApplicationContext()
        org.robolectric.shadows.ShadowLog.stream = System.out
        ir.tapsell.mediation.core.internal.log.Tlog.logCatLevel = ir.tapsell.mediation.core.internal.log.LogLevel.DEBUG
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
    }

    @After
    fun tearDown() {
        serve.close()
        api.close()
    }

    private fun startBillboard(): AdapterRegistry {
        if (TapsellInternals.getComponent(MediatorComponent::class.java) == null) {
            TapsellInternals.registerComponent("Mediator", MediatorComponent::class.java, MediatorComponentImpl())
        }
        val initializer = BillboardAdapterInitializer()
        initializer.preInitialize(app)
        var registry: AdapterRegistry? = null
        initializer.initialize(
            app, AdNetworkConfig(AdNetwork.Name.Tapsell, "billboard-key"),
            object : AdNetworkInitializationListener {
                override fun onSuccess(registry_: AdapterRegistry) { registry = registry_ }
                override fun onFailure(message: String) = throw AssertionError(message)
            })
        return registry!!
    }

    private fun waitFor(what: () -> Any? = { null }, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out ${what()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Whether the shown ad's current page has the element of this tag on screen. */
    private fun appeared(tag: String) = AdRegistryProvider.instance!!.ads.values.any { ad ->
        ad.getCurrentPage()?.elements?.any { it.tag == tag && it.appearanceState == AppearanceState.APPEARED } == true
    }

    @Test
    fun rewardedAdLoadsShowsPagesAndRewards() {
        val adapter = startBillboard().adapters[AdType.REWARDED] as RewardedAdapter
        val results = mutableListOf<String>()
        adapter.requestNewAd(AdapterRequest.Rewarded(mutableListOf("req-1"), "zone-1"), null, object : AdNetworkRequestListener {
            override fun onSuccess(id: String, subNetworksResponse: List<ir.tapsell.mediation.ad.request.AdNetworkFillResponse>) { results += "ok $id" }
            override fun onFailure(id: String, errorMessage: String, subNetworksResponse: List<ir.tapsell.mediation.ad.request.AdNetworkFillResponse>) { results += "fail $id $errorMessage" }
        })
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("ok req-1"), results)
        assertTrue(serve.requests.any { it.startsWith("POST /api/v1/ad/load/single/gzip") })

        val events = mutableListOf<String>()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter.showAd("req-1", AdOptions.Rewarded, host, object : AdapterAdStateListener.Rewarded {
            override fun onRewarded() { events += "rewarded" }
            override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed" }
            override fun onAdImpression() { events += "impression" }
            override fun onAdClicked() { events += "clicked" }
            override fun onPaidEvent(revenue: AdRevenue) {}
            override fun onAdFailed(message: String) { events += "failed $message" }
        })
        var intent: android.content.Intent? = null
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        val activity = Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup().get()
        val content: ViewGroup = activity.findViewById(android.R.id.content)!!
        waitFor { texts(content).containsAll(listOf("Next", "Visit")) && appeared("next") }

        // The impression is reported once the page is on screen.
        waitFor({ events }) { events.contains("impression") }

        // DISMISS on the first page moves to the reward page.
        find(content, "Next")!!.performClick()
        waitFor { texts(content).contains("Close") && appeared("close") }
        assertTrue(events.none { it == "rewarded" })

        // Dismissing the last (reward) page rewards and closes the ad.
        find(content, "Close")!!.performClick()
        waitFor({ events }) { events.contains("closed") }
        assertEquals(listOf("impression", "rewarded", "closed"), events.filter { it != "clicked" })
    }
}
