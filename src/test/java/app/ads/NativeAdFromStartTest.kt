package app.ads

import androidx.activity.compose.setContent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's native ad in the started app (no first-commit screen places it, so the test hosts it in
 * MainActivity): requested through the SDK, filled by the billboard network from the stand-in and
 * bound into the tapsell_native_ad template; its fill and impression reports reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdFromStartTest : AppAdsStart() {
    @Test
    fun nativeAdFillsAndShows() {
        val activity = startApp()
        // A zone id without a placement resource is used as it is.
        activity.setContent { TapsellNativeAd("65c3f0a1b2d4e6f8091a2c31", isPro = false) }
        val decor = activity.window.decorView
        waitFor({ decor.texts() }) { decor.texts().containsAll(listOf("Pictime Pro", "Rename photos by date", "Install")) }
        waitFor({ api.reports }) { api.reports.any { "\"type\":\"IMPRESSION\"" in it && "65c3f0a1b2d4e6f8091a2c31" in it } }
        assertTrue(api.reports.any { "\"type\":\"FILL\"" in it && "65c3f0a1b2d4e6f8091a2c31" in it })
    }
}
