/*
 * Requests one native ad per placement and, once an id arrives, inflates the template into a
 * Tapsell container, colours its three text views from the scheme, binds all six views and shows
 * the ad. The ad id lives in Compose state: the request writes it, its arrival triggers
 * recomposition, and the filled id then keys both the view and its cleanup.
 */
package app.ads

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.privacy.findActivity
import app.ui.privacy.zoneId
import com.lorvavo.app.R
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nativead.AdColorScheme

/**
 * The Tapsell native ad of one placement (its zone id from zoneId): requested through
 * NativeAdLoadCoroutine, shown in the tapsell_native_ad template when it fills. Pro users see
 * nothing and nothing is requested; no fill shows nothing.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TapsellNativeAd(placement: String, isPro: Boolean, modifier: Modifier = Modifier, colors: AdColorScheme = AdColorScheme()) {
    // Returns before any state or effect is created, so Pro users cause no request at all.
    if (isPro) return
    val context = LocalContext.current
    // If the context chain holds no activity, nothing is requested or drawn.
    val activity = remember(context) { context.findActivity() } ?: return
    // Keyed on placement, so a new placement starts again from null and hides the old ad until its
    // own fills.
    val adId = remember(placement) { mutableStateOf<String?>(null) }
    // The request runs once per placement and, being launched in this effect's scope, is cancelled
    // if the composable leaves before it ends.
    LaunchedEffect(placement) {
        launch(block = NativeAdLoadCoroutine(activity.zoneId(placement), placement, adId, null) as suspend CoroutineScope.() -> Unit)
    }
    val filled = adId.value ?: return
    // A new ad id builds a new view through the factory instead of reusing the one bound to the
    // old ad.
    key(filled) {
        AndroidView(
            factory = { ctx ->
                val container = NativeAdViewContainer(ctx)
                LayoutInflater.from(ctx).inflate(R.layout.tapsell_native_ad, container, true)
                val title = container.findViewById<TextView>(R.id.tapsell_native_ad_title)!!.apply { setTextColor(colors.title.toArgb()) }
                val description = container.findViewById<TextView>(R.id.tapsell_native_ad_description)!!.apply { setTextColor(colors.description.toArgb()) }
                val sponsored = container.findViewById<TextView>(R.id.tapsell_native_ad_sponsored)!!.apply { setTextColor(colors.sponsored.toArgb()) }
                val view = NativeAdView.Builder(container)
                    .withTitle(title)
                    .withDescription(description)
                    .withSponsored(sponsored)
                    .withLogo(container.findViewById<ImageView>(R.id.tapsell_native_ad_logo)!!)
                    .withCtaButton(container.findViewById<Button>(R.id.tapsell_native_ad_cta)!!)
                    .withMedia(container.findViewById<FrameLayout>(R.id.tapsell_native_ad_media)!!)
                    .build()
                Tapsell.showNativeAd(filled, view, activity)
                container
            },
            modifier = modifier.fillMaxWidth(),
        )
        // When the id changes or the ad leaves composition, the ad that was shown is destroyed.
        DisposableEffect(filled) { onDispose { Tapsell.destroyNativeAd(filled) } }
    }
}
