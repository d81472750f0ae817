package app.ui.privacy

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer

private const val TAG = "TapsellBanner"

/**
 * The Tapsell banner of one placement (its zone id from zoneId). Pro users see nothing and
 * nothing is requested; a free user's banner is requested once and shown into a BannerContainer
 * when it fills. No fill, or no hosting activity, shows nothing.
 */
@Composable
fun AdBanner(placement: String, isPro: Boolean, modifier: Modifier?) {
    if (isPro) return
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() } ?: return
    val filledId = remember(placement) { mutableStateOf<String?>(null) }
    LaunchedEffect(placement) {
        Tapsell.requestBannerAd(activity.zoneId(placement), BannerSize.BANNER_320_50, activity, object : RequestResultListener {
            override fun onSuccess(adId: String) {
                filledId.value = adId
            }

            override fun onFailure(message: String) {
                Log.w(TAG, "[$placement] no banner: $message")
            }
        })
    }
    val filled = filledId.value ?: return
    key(filled) {
        AndroidView(
            factory = { BannerContainer(it).also { container -> Tapsell.showBannerAd(filled, container, activity) } },
            modifier = (modifier ?: Modifier).fillMaxWidth(),
        )
        DisposableEffect(filled) { onDispose { Tapsell.destroyBannerAd(filled) } }
    }
}

// The first Activity up the wrapper chain, or null for a plain Context.
internal fun Context.findActivity(): Activity? {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

// The zone id of an ad placement: the string resource named after it (res/values/ad_zones.xml),
// else the placement itself.
internal fun Context.zoneId(placement: String): String =
    resources.getIdentifier(placement, "string", packageName).let { if (it != 0) getString(it) else placement }
