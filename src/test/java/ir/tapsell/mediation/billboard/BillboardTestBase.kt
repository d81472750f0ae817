/*
 * Gives every billboard test the same surroundings and the helpers for waiting on asynchronous
 * work. Before each test it builds api and serve from data folders and points the SDK's base URLs
 * at them. It then installs a synchronous test WorkManager and starts the SDK through its init
 * provider, and after each test it closes both. startBillboard runs the adapter initializer and
 * returns its registry. request and runWork wrap callbacks and work in waitFor, which polls by
 * idling the main looper. texts, find and appeared read the view tree and the ad registry.
 */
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
 * Starts the SDK (its manifest provider) against the API stand-in and the billboard network as
 * the SDK starts a network (its adapter initializer) against the serve stand-in.
 */
abstract class BillboardTestBase {
    /**
     * Built fresh for each test from ../stubs/data and closed in tearDown.
     */
    lateinit var api: AdServiceStandIn
    lateinit var serve: BillboardServeStandIn
    /**
     * The Robolectric application context, set in setUp and used for WorkManager, the provider and
     * started intents.
     */
    lateinit var app: Application

    /** The API stand-in's data folder under stubs/data. */
    open val apiData = "ad-service"

    @Before
    fun setUp() {
        // apiData is open, so a subclass can read the api data from another folder.
        api = AdServiceStandIn(File("../stubs/data/$apiData"))
        serve = BillboardServeStandIn(File("../stubs/data/billboard"))
        // The URL globals are assigned before the provider below starts the SDK, so that start
        // already uses them.
        defaultApiBaseUrl = api.baseUrl
        defaultServeApiBaseUrl = serve.baseUrl
        defaultEventApiBaseUrl = serve.baseUrl
        app = ApplicationProvider.getApplicationContext()
        // WorkManager is set up before anything enqueues work, and SynchronousExecutor runs work
        // on the calling thread; constraints stay unmet until runWork or the test driver meets
        // them.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Robolectric creates the provider and runs its onCreate, which starts the SDK for this
        // application.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
    }

    @After
    fun tearDown() {
        serve.close()
        api.close()
    }

    fun startBillboard(): AdapterRegistry {
        // The component is registered only when absent, so a second registration is never made.
        if (TapsellInternals.getComponent(MediatorComponent::class.java) == null) {
            TapsellInternals.registerComponent("Mediator", MediatorComponent::class.java, MediatorComponentImpl())
        }
        val initializer = BillboardAdapterInitializer()
        // preInitialize runs before initialize, in the SDK's order.
        initializer.preInitialize(app)
        var registry: AdapterRegistry? = null
        // The listener sets registry, so if onSuccess is not called before initialize returns, the
        // registry!! below throws; onFailure fails the test with the message.
        initializer.initialize(
            app, AdNetworkConfig(AdNetwork.Name.Tapsell, "billboard-key"),
            object : AdNetworkInitializationListener {
                override fun onSuccess(registry_: AdapterRegistry) { registry = registry_ }
                override fun onFailure(message: String) = throw AssertionError(message)
            })
        return registry!!
    }

    /**
     * Returns at once if check already holds. Otherwise it retries up to 10 s, idling the main
     * looper so posted tasks run and sleeping 20 ms between tries, and it fails with what() in the
     * message.
     */
    fun waitFor(what: () -> Any? = { null }, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out ${what()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The walk is depth-first in child order, and only TextViews, Buttons among them, add text.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        // Children are searched only in a ViewGroup; a TextView with other text yields null.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Whether the shown ad's current page has the element of this tag on screen. */
    fun appeared(tag: String) = AdRegistryProvider.instance!!.ads.values.any { ad ->
        ad.getCurrentPage()?.elements?.any { it.tag == tag && it.appearanceState == AppearanceState.APPEARED } == true
    }

    /** Requests one ad of this adapter for the mediation request id and waits for the answer. */
    fun request(adapter: ir.tapsell.mediation.adnetwork.adapter.Adapter, request: AdapterRequest): List<String> {
        val results = mutableListOf<String>()
        // The answer comes through the listener, and the list is returned as soon as one entry is
        // there.
        adapter.requestNewAd(request, null, object : AdNetworkRequestListener {
            override fun onSuccess(id: String, subNetworksResponse: List<ir.tapsell.mediation.ad.request.AdNetworkFillResponse>) { results += "ok $id" }
            override fun onFailure(id: String, errorMessage: String, subNetworksResponse: List<ir.tapsell.mediation.ad.request.AdNetworkFillResponse>) { results += "fail $id $errorMessage" }
        })
        waitFor { results.isNotEmpty() }
        return results
    }

    /** Lets the enqueued work of this name run (its network constraint met) and waits for it. */
    fun runWork(name: String) {
        val workManager = androidx.work.WorkManager.getInstance(app)
        // lastOrNull takes the newest info of this unique work, or null while nothing is enqueued.
        fun info() = workManager.getWorkInfosForUniqueWork(name).get().lastOrNull()
        waitFor({ info() }) { info() != null }
        // Meeting the constraints lets the test driver run the work, which the network constraint
        // would otherwise hold.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info()!!.id)
        // isFinished holds for succeeded, failed and cancelled alike, so only completion is
        // checked here.
        waitFor({ info() }) { info()!!.state.isFinished }
    }
}
