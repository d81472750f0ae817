package app.ads

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.compose.setContent
import com.lorvavo.app.R
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's native ad in the started app (no first-commit screen places it, so the test hosts it in
 * MainActivity): requested through the SDK, filled by the billboard network from the stand-in and
 * bound into the tapsell_native_ad template, its logo and media images included; its fill and
 * impression reports reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeAdFromStartTest : AppAdsStart() {
    @Test
    fun nativeAdFillsAndShows() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        serve.media["logo.png"] = png
        serve.media["cover.png"] = png
        val activity = startApp()
        // A zone id without a placement resource is used as it is.
        activity.setContent { TapsellNativeAd("65c3f0a1b2d4e6f8091a2c31", isPro = false) }
        val decor = activity.window.decorView
        waitFor({ decor.texts() }) { decor.texts().containsAll(listOf("Pictime Pro", "Rename photos by date", "Install")) }
        waitFor({ api.reports }) { api.reports.any { "\"type\":\"IMPRESSION\"" in it && "65c3f0a1b2d4e6f8091a2c31" in it } }
        assertTrue(api.reports.any { "\"type\":\"FILL\"" in it && "65c3f0a1b2d4e6f8091a2c31" in it })

        // The logo's ImageView and the media frame show the served image.
        fun red(view: ImageView?) = (view?.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED
        val media = decor.findViewById<FrameLayout>(R.id.tapsell_native_ad_media)!!
        waitFor({ serve.requests }) { red(decor.findViewById(R.id.tapsell_native_ad_logo)) && red(media.all(ImageView::class.java).singleOrNull()) }
    }
}
