package ir.tapsell.mediation.ad.show

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.di.MediatorComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A banner requested and shown through Tapsell's public calls into a BannerContainer by a
 * stand-in adapter; the same ad shown again fails for the second caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerShowTest {
    /**
     * An ordered log of the adapter's and the listeners' callbacks, which the final assertion
     * compares as a whole.
     */
    private val events = mutableListOf<String>()

    private inner class StandInBannerAdapter : BannerAdapter() {
        // Fills every mediation request id it receives at once.
        override fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener) =
            request.mediationRequestIds.forEach { listener.onSuccess(it) }

        // Records the show, puts one child view into the container on the UI thread and reports an
        // impression, so the container should end up with exactly one child.
        override fun showAd(id: String, container: BannerContainer, options: AdOptions.Banner, activity: Activity, listener: AdapterAdStateListener.Banner) {
            events += "shown:$id"
            activity.runOnUiThread { container.addView(View(activity)) }
            listener.onAdImpression()
        }

        override fun destroyBanner(id: String) = Unit
    }

    /**
     * The name prefix tells the callbacks of the two shows apart in events.
     */
    private fun stateListener(name: String) = object : AdStateListener.Banner {
        override fun onAdImpression() { events += "$name:impression" }
        override fun onAdClicked() { events += "$name:clicked" }
        override fun onAdFailed(message: String) { events += "$name:failed:$message" }
    }

    /**
     * Polls the main looper the same way as waitFor, but a timeout message also lists the events
     * recorded so far.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Set only by a successful request; if the request fails it stays null, and the later !! ends
     * the test.
     */
    private var filled: String? = null
    private val ZONE = "65c3f0a1b2d4e6f8091a2b0b"

    @Test
    fun filledBannerIsShownOnceIntoItsContainer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        val mediator = MediatorComponentImpl()
        mediator.adapterProvider().apply {
            enabledAdNetworks = listOf(AdNetwork.Name.Tapsell)
            adaptersByNetwork[AdNetwork.Name.Tapsell] = listOf(StandInBannerAdapter())
            updateInitializationState()
        }
        mediator.waterfallProvider().waterfalls[ZONE] = Waterfall(
            "wf-b", ZONE, AdType.BANNER,
            listOf(AdNetworkAdConfig.Banner(AdNetwork.Name.Tapsell, "net-zone", millis(0), seconds(5), AdOptions.Banner))
        )

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Tapsell.requestBannerAd(ZONE, BannerSize.BANNER_320_50, activity, object : RequestResultListener {
            override fun onSuccess(adId: String) { events += "filled"; filled = adId }
            override fun onFailure(message: String) { events += "request failed:$message" }
        })
        // Stops on either outcome, because a failed request also adds an event.
        waitUntil { filled != null || events.isNotEmpty() }
        val id = filled!!

        val container = BannerContainer(activity)
        Tapsell.showBannerAd(id, container, activity, stateListener("first"))
        // Waits until the listener has heard the impression and the adapter's view is inside the
        // container.
        waitUntil { "first:impression" in events && container.childCount == 1 }

        // Shows the same ad id a second time, into a fresh container with a listener named second.
        Tapsell.showBannerAd(id, BannerContainer(activity), activity, stateListener("second"))
        waitUntil { events.any { it.startsWith("second:") } }
        // Worked through: exactly four events are expected. shown appears once, so the adapter is
        // not asked for the second show, which fails with the already-shown message.
        assertEquals(listOf("filled", "shown:$id", "first:impression", "second:failed:The ad has already been shown."), events)
    }
}
