package app.ads

import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.sdk.standin.LegacyAdServer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A billboard zone without an ad, from the app's start through the SDK's public calls: first in a
 * waterfall (…2c32), its no-fill moves the request on to the Legacy network at once, long before
 * its 60 s timeout; alone (…2c33), it fails the request as the network reads it.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardNoFillTest : AppAdsStart() {
    @Test
    fun aNoFillMovesTheWaterfallOnAtOnceAndAloneFailsTheRequest() = LegacyAdServer(File("../stubs/data/legacy-ads")).use { legacy ->
        System.setProperty("tapsell.legacy.baseUrl", legacy.baseUrl)
        serve.zonesWithoutAds += "billboard-zone-without-ads"
        val activity = startApp()
        val events = CopyOnWriteArrayList<String>()
        fun listener(name: String) = object : RequestResultListener {
            override fun onSuccess(adId: String) { events += "$name filled" }
            override fun onFailure(message: String) { events += "$name failed: $message" }
        }

        Tapsell.requestNativeAd("65c3f0a1b2d4e6f8091a2c32", activity, listener("waterfall"))
        waitFor({ events }) { events.isNotEmpty() }
        assertEquals(listOf("waterfall filled"), events)
        assertTrue(legacy.requests.toString(), "GET /legacy/ads/legacy-native-zone" in legacy.requests)

        events.clear()
        Tapsell.requestMultipleNativeAds("65c3f0a1b2d4e6f8091a2c33", 2, activity, listener("alone"))
        waitFor({ events }) { events.size == 2 }
        assertTrue(events.toString(), events.all { it.startsWith("alone failed") && "No ad available" in it })
    }
}
