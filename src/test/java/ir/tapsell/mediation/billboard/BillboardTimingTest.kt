package ir.tapsell.mediation.billboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.lorvavo.app.MainActivity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.billboard.internal.AdEventsProvider
import ir.tapsell.mediation.billboard.internal.AdRegistryProvider
import ir.tapsell.mediation.billboard.internal.BillboardConfigHolder
import ir.tapsell.mediation.billboard.internal.TaskScheduler2
import ir.tapsell.mediation.billboard.internal.TimingProviderHolder
import ir.tapsell.mediation.billboard.internal.PlayerState
import ir.tapsell.mediation.billboard.internal.VideoBillboardAd
import androidx.media3.common.Player
import ir.tapsell.mediation.core.internal.ThreadPools
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * A rewarded billboard ad with timed elements and a video (stubs/data/billboard/ad-timed-video.json)
 * shown through the full-screen activity under the app's own PictimeApp, its video a WAV file the
 * test makes. The trigger timers (which the SDK runs on a thread of its own,
 * TaskScheduler2.scheduler) are put on the main looper, so that Robolectric's clock drives them.
 */
abstract class TimedAdTestBase : BillboardTestBase() {
    val events = mutableListOf<String>()
    internal lateinit var controller: ActivityController<FullScreenAdActivity>
    val content: ViewGroup get() = controller.get().findViewById<ViewGroup>(android.R.id.content)!!

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A WAV file of this many seconds of silence (8 kHz, 16-bit mono). */
    fun wav(seconds: Int): ByteArray {
        val rate = 8000
        val data = rate * 2 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }

    fun showTimedAd(clip: ByteArray = wav(4), dismissMillis: Int = 5_000, mandatoryClip: Boolean = false) {
        serve.media["clip.wav"] = clip
        showRewarded(File("../stubs/data/billboard/ad-timed-video.json").readText()
            .replace("\"delay\": 5000", "\"delay\": $dismissMillis")
            .replace(Regex("(\"tag\": \"clip\"[\\s\\S]*?\"mandatory\": )false"), "$1$mandatoryClip"))
        waitFor({ texts(content) }) { appeared("go") && appeared("clip") }
    }

    /** The network's rewarded adapter, the network started by the test. */
    open fun rewardedAdapter() = startBillboard().adapters[AdType.REWARDED] as RewardedAdapter

    /** Shows this rewarded ad through the full-screen activity; its trigger timers on the main looper if [timersOnLooper]. */
    fun showRewarded(body: String, timersOnLooper: Boolean = true) {
        serve.bodies["REWARDED"] = body
        val adapter = rewardedAdapter()
        if (timersOnLooper) TaskScheduler2::class.java.getDeclaredField("scheduler").apply { isAccessible = true }
            .set(TimingProviderHolder.provide().stateFullScheduler, ThreadPools.uiExecutor)
        request(adapter, AdapterRequest.Rewarded(mutableListOf("t-1"), "zone-1"))
        adapter.showAd("t-1", AdOptions.Rewarded, Robolectric.buildActivity(Activity::class.java).setup().get(),
            object : AdapterAdStateListener.Rewarded {
                override fun onRewarded() { events += "rewarded" }
                override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
                override fun onAdImpression() { events += "impression" }
                override fun onAdClicked() { events += "clicked" }
                override fun onPaidEvent(revenue: AdRevenue) {}
                override fun onAdFailed(message: String) { events += "failed $message" }
            })
        var intent: Intent? = null
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        controller = Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup()
    }
}

/** An element appears a set time after another's click; the page dismisses itself after its time. */
@RunWith(RobolectricTestRunner::class)
class BillboardTimingTest : TimedAdTestBase() {
    @Test
    fun elementAppearsAfterAnothersClickAndThePageDismissesAfterItsTime() {
        showTimedAd()
        idleFor(2_000)
        assertFalse(appeared("later"))
        find(content, "Go")!!.performClick()
        idleFor(999)
        assertFalse(appeared("later"))
        idleFor(1)
        assertTrue(appeared("later"))
        assertFalse(controller.get().isFinishing)
        idleFor(2_000)
        waitFor({ events }) { events.contains("closed COMPLETED") }
        assertTrue(controller.get().isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class BillboardPauseTest : TimedAdTestBase() {
    /**
     * The page's dismiss timer (5 s) stops while the activity is paused (1 s to 3 s), so the page is
     * still up past 5 s, and runs the rest after the resume. (The SDK measures what is left on the
     * wall clock, Robolectric's looper runs on its own, so only the order is checked.)
     */
    @Test
    fun pausingTheActivityPausesThePageTimer() {
        showTimedAd()
        idleFor(1_000)
        controller.pause()
        idleFor(2_000)
        controller.resume()
        idleFor(2_500)
        assertFalse(controller.get().isFinishing)
        waitFor({ events }) { idleFor(100); events.contains("closed COMPLETED") }
    }
}

/**
 * A video element reaching its first quartile (3 s) fires the trigger that shows another element
 * (a mute toggle), and the video plays through before the page (here dismissed at 60 s) closes.
 * The stand-in serves the test's 12 s WAV file in two parts, stopping at 2.8 s until the player is
 * ready: under Robolectric the player (media3's ExoPlayer) plays whatever it has loaded at once.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardVideoTriggerTest : TimedAdTestBase() {
    @Test
    fun videoQuartileFiresTheVideoRelativeTriggerAndTheVideoPlaysThrough() {
        serve.mediaStops["clip.wav"] = listOf(44 + 16_000 * 28 / 10)
        showTimedAd(clip = wav(12), dismissMillis = 60_000)
        val clip = AdRegistryProvider.instance!!.ads.values.single().getCurrentPage()!!.elements
            .single { it.tag == "clip" } as VideoBillboardAd
        val player = clip.player!!
        // Ready (it may already have played the 2.8 s it has), so its quartile messages are placed;
        // the clock moves on meanwhile, as the player checks its buffer on it.
        waitFor({ player.exoPlayer.playbackState }) {
            idleFor(10)
            player.exoPlayer.playbackState == Player.STATE_READY || player.exoPlayer.currentPosition > 0
        }
        idleFor(1_000)
        assertFalse(appeared("quarter"))
        serve.mediaGate.release()
        waitFor({ player.exoPlayer.currentPosition }) { idleFor(100); appeared("quarter") }
        // The element it shows mutes the video, and a second click gives the volume back.
        find(content, "Quarter")!!.performClick()
        assertEquals(0f, player.exoPlayer.volume)
        find(content, "Quarter")!!.performClick()
        assertEquals(1f, player.exoPlayer.volume)
        waitFor({ player.state }) { idleFor(20); player.state == PlayerState.ENDED }
        assertFalse(controller.get().isFinishing)
        waitFor({ events }) { idleFor(1_000); events.contains("closed COMPLETED") }
    }
}

/**
 * A mandatory video that can't be played (the stand-in serves bytes no extractor reads) fails the
 * whole ad: the mediation listener hears the failure and a FAILURE event is stored for the server.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardFailureTest : TimedAdTestBase() {
    @Test
    fun aMandatoryVideoThatFailsFailsTheAd() {
        showTimedAd(clip = ByteArray(4_000) { 7 }, mandatoryClip = true)
        waitFor({ events }) { idleFor(100); events.any { it.startsWith("failed Mandatory element failed to be shown") } }
        waitFor({ AdEventsProvider.provide().storedEvents }) {
            AdEventsProvider.provide().storedEvents.any { it.toString().contains("Failure", ignoreCase = true) }
        }
    }
}

/**
 * From the app's start (PictimeApp, the SDK's provider, MainActivity; the API stand-in enables the
 * billboard network, which the SDK initializes), the billboard config comes from the stand-in once
 * the user id is known; the ad's events and its declared URL callbacks (impression and click of
 * "go", closure) reach the stand-in, posted in chunks of the configured sizes (2 and 2).
 */
@RunWith(RobolectricTestRunner::class)
class BillboardReportingTest : TimedAdTestBase() {
    override val apiData = "app-ads"

    override fun rewardedAdapter() = TapsellInternals.getComponent(MediatorComponent::class.java)!!.adapterProvider()
        .adaptersByNetwork.getValue(AdNetwork.Name.Tapsell).filterIsInstance<RewardedAdapter>().single()

    /** Lets every enqueued work whose name starts with this run (chains included) until all have finished. */
    private fun runAllWork(name: String) {
        val workManager = androidx.work.WorkManager.getInstance(app)
        fun infos() = workManager.getWorkInfos(androidx.work.WorkQuery.fromStates(*androidx.work.WorkInfo.State.values())).get()
            .filter { info -> info.tags.any { it.startsWith(name) } }
        waitFor({ infos() }) {
            infos().filter { it.state == androidx.work.WorkInfo.State.ENQUEUED }
                .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            infos().isNotEmpty() && infos().all { it.state.isFinished }
        }
    }

    @Test
    fun eventsAndCallbacksReachTheStandInInTheConfiguredChunks() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        listOf("tapsell_user_id_fetch_one_time_task", "tapsell_one_time_config_fetch_task",
            "tapsell_ad_networks_config_request_task", "billboard_one_time_config_fetch_task").forEach(::runWork)
        assertTrue(serve.requests.toString(), serve.requests.any { it.startsWith("GET /api/v1/configs/") })
        assertEquals(2, BillboardConfigHolder.instance!!.getInteger("callbackReportRequestChunkCount", 300))
        showTimedAd()

        waitFor({ events }) { events.contains("impression") }
        find(content, "Go")!!.performClick()
        idleFor(5_000)
        waitFor({ events }) { events.contains("closed COMPLETED") }
        controller.pause().stop().destroy()

        runAllWork("tapsell_billboard_callback_caller_task")
        assertEquals(setOf("/callback/impression", "/callback/click", "/callback/closure"), serve.callbackHits.toSet())
        runWork("tapsell_billboard_callback_report_poster_task")
        assertEquals(listOf(1, 2), serve.reportBatches.map { Regex("\"tag\"").findAll(it).count() }.sorted())
        // The closure event is stored off the main thread after the destroy.
        waitFor({ AdEventsProvider.provide().storedEvents.size }) { AdEventsProvider.provide().storedEvents.size == 3 }
        runWork("tapsell_billboard_event_poster_task")
        val types = serve.eventBatches.map { batch -> Regex("\"type\":\"(\\w+)\"").findAll(batch).map { it.groupValues[1] }.toList() }
        assertEquals(listOf(1, 2), types.map { it.size }.sorted())
        assertEquals(setOf("IMPRESSION", "CLICK", "CLOSURE"), types.flatten().toSet())
        main.pause().stop().destroy()
    }
}
