/*
 * Takes the billboard banner and native adapters from a registry built by BillboardTestBase's
 * startBillboard, requests one ad of each and shows it into host views. The banner counts as shown
 * once the "Visit" text and the "visit" element have appeared, followed by its impression
 * callback. The native ad counts as shown by the text bound into the title, description and CTA.
 * Each show gets its own events list through one listener object that serves both ad types.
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
import android.widget.Button
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter

/**
 * A billboard banner shows in the host's BannerContainer, and a native ad binds its title,
 * description and call to action into the host's NativeAdView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillboardBannerNativeTest : BillboardTestBase() {
    /**
     * One object implements both listener interfaces since they share these callbacks; paid events
     * are ignored.
     */
    private fun listener(events: MutableList<String>) = object : AdapterAdStateListener.Banner, AdapterAdStateListener.Native {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "clicked" }
        override fun onPaidEvent(revenue: AdRevenue) {}
        override fun onAdFailed(message: String) { events += "failed $message" }
    }

    @Test
    fun bannerShowsInContainerAndNativeBindsViews() {
        val registry = startBillboard()
        // The host activity is fully set up, so content views set on it are attached.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        val banner = registry.adapters[AdType.BANNER] as BannerAdapter
        // The request must give exactly one success, for id b-1, before showAd uses that id.
        assertEquals(listOf("ok b-1"), request(banner, AdapterRequest.Banner(mutableListOf("b-1"), "zone-b", BannerSize.BANNER_320_50)))
        val container = BannerContainer(host)
        // The container is attached to the host before the banner is shown into it.
        host.setContentView(container)
        val bannerEvents = mutableListOf<String>()
        banner.showAd("b-1", container, AdOptions.Banner, host, listener(bannerEvents))
        // Waits for the "Visit" text and the appeared "visit" element, then separately for the
        // impression.
        waitFor({ texts(container) }) { texts(container).contains("Visit") && appeared("visit") }
        waitFor({ bannerEvents }) { bannerEvents.contains("impression") }

        val native = registry.adapters[AdType.NATIVE] as NativeAdapter
        // Like the banner, the native request must succeed for its one id, n-1, before showing.
        assertEquals(listOf("ok n-1"), request(native, AdapterRequest.Native(mutableListOf("n-1"), "zone-n")))
        val adContainer = NativeAdViewContainer(host)
        val title = TextView(host); val description = TextView(host); val cta = Button(host)
        listOf(title, description, cta).forEach { adContainer.addView(it) }
        // Replaces the banner as the host's content so the native views are attached.
        host.setContentView(adContainer)
        // The description view is bound too, which the banner's checks never covered.
        val view = NativeAdView.Builder(adContainer).withTitle(title).withDescription(description).withCtaButton(cta).build()
        val nativeEvents = mutableListOf<String>()
        native.showAd("n-1", view, AdOptions.Native(), host, listener(nativeEvents))
        // The CTA text is waited on; once it reads "Install", the title and description are
        // asserted directly.
        waitFor({ listOf(title.text, description.text, cta.text) }) { cta.text.toString() == "Install" }
        assertEquals("Pictime Pro", title.text.toString())
        assertEquals("Rename photos by date", description.text.toString())
    }
}
