/*
 * Runs one rewarded billboard ad from load to reward on Robolectric and checks its listener
 * events, its posted events and a failed load. The network is started through startBillboard, an
 * ad is requested and shown on a host activity, and the test then builds the full-screen activity
 * from the intent that the show started. It clicks through the ad's pages while the adapter
 * listener appends labels to a list. Once the ad is closed, the event chunk size is set to 1 and
 * the poster work is run. A truncated body then has to fail the next request. Each step waits on
 * state that the step before it produced.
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
import ir.tapsell.mediation.billboard.internal.BillboardConfigHolder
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
 * The billboard network as the SDK starts it (its adapter initializer): a rewarded ad loads from
 * the serve stand-in, shows its pages through the full-screen activity and rewards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillboardRewardedTest : BillboardTestBase() {
    @Test
    fun rewardedAdLoadsShowsPagesAndRewards() {
        // The adapters map is keyed by AdType, and the cast throws if the value there is not a
        // RewardedAdapter.
        val adapter = startBillboard().adapters[AdType.REWARDED] as RewardedAdapter
        // request returns what the listener had received by its first answer, so exactly "ok
        // req-1" means onSuccess fired for this id and no failure came first.
        assertEquals(listOf("ok req-1"), request(adapter, AdapterRequest.Rewarded(mutableListOf("req-1"), "zone-1")))
        assertTrue(serve.requests.any { it.startsWith("POST /api/v1/ad/load/single/gzip") })

        val events = mutableListOf<String>()
        // showAd needs an activity to start from, so a plain Activity set up by Robolectric is the
        // host, and the ad opens its own activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id is the one loaded by the request above.
        adapter.showAd("req-1", AdOptions.Rewarded, host, object : AdapterAdStateListener.Rewarded {
            override fun onRewarded() { events += "rewarded" }
            override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed" }
            override fun onAdImpression() { events += "impression" }
            override fun onAdClicked() { events += "clicked" }
            override fun onPaidEvent(revenue: AdRevenue) {}
            override fun onAdFailed(message: String) { events += "failed $message" }
        })
        var intent: android.content.Intent? = null
        // nextStartedActivity is read until it yields the intent, with the main looper idled
        // between tries.
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        // Robolectric does not launch started activities, so the test builds this one from the
        // captured intent and runs it through setup.
        val controller = Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup()
        val activity = controller.get()
        val content: ViewGroup = activity.findViewById(android.R.id.content)!!
        // The first page counts as ready once both button texts are in the view tree and its
        // "next" element is APPEARED.
        waitFor { texts(content).containsAll(listOf("Next", "Visit")) && appeared("next") }

        // The impression is reported once the page is on screen.
        waitFor({ events }) { events.contains("impression") }

        // DISMISS on the first page moves to the reward page.
        find(content, "Next")!!.performClick()
        // Waiting on both the "Close" text and the "close" tag confirms that the second page
        // replaced the first.
        waitFor { texts(content).contains("Close") && appeared("close") }
        // Leaving the first page must not reward; only the last page's dismissal does.
        assertTrue(events.none { it == "rewarded" })

        // Dismissing the last (reward) page rewards and closes the ad.
        find(content, "Close")!!.performClick()
        waitFor({ events }) { events.contains("closed") }
        // Clicks are filtered out, so only the order of impression, reward and close is checked.
        assertEquals(listOf("impression", "rewarded", "closed"), events.filter { it != "clicked" })

        assertTrue(activity.isFinishing)
        // The rest of the lifecycle runs so the activity is destroyed before the event work is
        // posted.
        controller.pause().stop().destroy()

        // The ad's events (impression, closure) are posted in chunks of the configured size.
        BillboardConfigHolder.instance!!.updateConfig(mapOf("eventRequestChunkCount" to 1L))
        // runWork waits for this unique work, meets its constraints and waits until it has
        // finished.
        runWork("tapsell_billboard_event_poster_task")
        // With a chunk size of 1, the two stored events (impression and closure) go out as two
        // batches.
        waitFor({ serve.eventBatches }) { serve.eventBatches.size == 2 }
        // The regex takes the first "type" value of each batch, and the set ignores the order of
        // the batches.
        assertEquals(setOf("IMPRESSION", "CLOSURE"), serve.eventBatches.map { Regex("\"type\":\"(\\w+)\"").find(it)!!.groupValues[1] }.toSet())

        // A malformed answer fails the request, not the app.
        serve.bodies["REWARDED"] = "{\"suggestionId\": \"x\", \"pages\": [{\"tag\": 1"
        val failed = request(adapter, AdapterRequest.Rewarded(mutableListOf("req-2"), "zone-1"))
        // The result list is the assertion message, and single() also fails if more than one
        // answer arrived.
        assertTrue(failed.toString(), failed.single().startsWith("fail req-2"))
    }
}
