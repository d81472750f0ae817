/*
 * Requests a Legacy native ad through the SDK as it starts with the app, binds it into a
 * hand-built NativeAdViewContainer, and checks the bound views plus the impression and click
 * callbacks. Both servers are opened with use, so they close even when the test fails, and the
 * base URL property is cleared in finally. This file's waitFor always drives the test WorkManager,
 * which the test sets up before the init provider starts the SDK.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lorvavo.app.MainActivity
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.sdk.standin.LegacyAdServer
import ir.tapsell.standin.AdServiceStandIn
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A native banner of the Legacy network from the app's start, shown into the app's views. */
@RunWith(RobolectricTestRunner::class)
class LegacyNativeAdTest {
    /**
     * Holds the ad id first, then "impression" and "clicked"; the final check skips the id with
     * drop(1).
     */
    private val events = CopyOnWriteArrayList<String>()

    @Test
    fun aNativeBannerIsShownIntoTheAppsViewsWithItsImpression() = LegacyAdServer(File("../stubs/data/legacy-ads")).use { server ->
        AdServiceStandIn(File("../stubs/data/ad-service")).use { api ->
            System.setProperty("tapsell.legacy.baseUrl", server.baseUrl)
            // From here on, the SDK's config and waterfall fetches go to the local API data.
            defaultApiBaseUrl = api.baseUrl
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Needed before the provider runs, so the SDK's enqueued work runs inline when waitFor
            // meets its constraints.
            WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
            Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
            val started = Robolectric.buildActivity(MainActivity::class.java).setup()
            try {
                val activity = started.get()
                Tapsell.requestNativeAd("65c3f0a1b2d4e6f8091a2b17", activity, object : RequestResultListener {
                    override fun onSuccess(adId: String) { events += adId }
                    override fun onFailure(message: String) { events += "failed: $message" }
                })
                // The native request must fill before any views are built, since showing needs the
                // ad id.
                waitFor(app) { events.isNotEmpty() }
                val container = NativeAdViewContainer(activity)
                val title = TextView(activity)
                val cta = Button(activity)
                val media = FrameLayout(activity)
                // Title, CTA and media share one LinearLayout inside the container, which then
                // becomes the content, so the views are attached when the ad binds.
                container.addView(LinearLayout(activity).apply { addView(title); addView(cta); addView(media) })
                activity.setContentView(container)
                // Only title, CTA and media are given to the builder, which are the views the
                // final asserts read.
                val view = NativeAdView.Builder(container).withTitle(title).withCtaButton(cta).withMedia(media).build()
                // events.single() is the ad id, and it also fails if anything besides the fill
                // arrived.
                Tapsell.showNativeAd(events.single(), view, activity, object : AdStateListener.Native {
                    override fun onAdImpression() { events += "impression" }
                    override fun onAdClicked() { events += "clicked" }
                    override fun onAdFailed(message: String) { events += "show failed: $message" }
                })
                waitFor(app) { "impression" in events }
                // A click on the bound CTA is what must produce the clicked callback.
                cta.performClick()
                waitFor(app) { "clicked" in events }

                // Expected title and button text come from the stub ad data, with media holding
                // exactly one child once shown.
                assertEquals(listOf("Local native ad", "Install", 1), listOf(title.text.toString(), cta.text.toString(), media.childCount))
                assertEquals(listOf("impression", "clicked"), events.drop(1))
            } finally {
                // Runs even on failure, so the activity is destroyed and the property cleared
                // before the servers close.
                started.pause().stop().destroy()
                System.clearProperty("tapsell.legacy.baseUrl")
            }
        }
    }

    /** Runs the main looper and lets every enqueued work run (its constraints met) until [condition] holds. */
    private fun waitFor(app: Application, condition: () -> Boolean) {
        // 500 rounds with 20 ms sleeps give about 10 s before failing with the events seen so far.
        repeat(500) {
            // getTestDriver returns null without a test WorkManager; otherwise each ENQUEUED work
            // has its constraints met so it runs.
            WorkManagerTestInitHelper.getTestDriver(app)?.let { driver ->
                WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                    .forEach { driver.setAllConstraintsMet(it.id) }
            }
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out; events: $events")
    }
}
