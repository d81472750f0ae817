package ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.privacy.AdBanner

/**
 * The home screen's name for the banner; the same composable as app.ui.privacy.AdBanner.
 */
object BannerAds {
    @Composable
    fun BannerAd(placement: String, isPro: Boolean, modifier: Modifier?) = AdBanner(placement, isPro, modifier)
}
