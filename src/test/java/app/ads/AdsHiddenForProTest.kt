/*
 * Renders the home banner, the settings banner and the home native ad with isPro true. It then
 * looks in the window for Tapsell's banner and native container views, and reads log lines under
 * the Tapsell tag.
 */
package app.ads

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.children
import ads.BannerAds
import app.ui.privacy.AdBanner
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import nativead.AdColorScheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The banner and native ad composables show nothing to a Pro user and ask Tapsell for nothing
 * (a free user's ads: FreeUserAdsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsHiddenForProTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Counts the views of the given class in this view's tree: one for this view if it matches,
     * plus the count over every child, recursively.
     */
    private fun View.count(type: Class<*>): Int =
        (if (type.isInstance(this)) 1 else 0) + ((this as? ViewGroup)?.children?.sumOf { it.count(type) } ?: 0)

    /**
     * The logs are cleared first so that only what this composition writes is returned.
     */
    private fun showAds(isPro: Boolean): List<String> {
        ShadowLog.clear()
        rule.setContent {
            Column {
                BannerAds.BannerAd("home_top_banner", isPro, null)
                AdBanner("settings_top_banner", isPro, null)
                StyledContentLambda("home_native", isPro, Modifier, AdColorScheme(), 0)()
            }
        }
        // Waits for composition and its effects to finish, so any ad view or request would already
        // exist.
        rule.waitForIdle()
        val root = rule.activity.window.decorView
        assertEquals(0, root.count(BannerContainer::class.java))
        assertEquals(0, root.count(NativeAdViewContainer::class.java))
        return ShadowLog.getLogsForTag("Tapsell").map { it.msg }
    }

    @Test
    fun proUserSeesNoAdAndNothingIsRequested() {
        // An empty Tapsell log is taken to mean that no ad was requested.
        assertEquals(emptyList<String>(), showAds(isPro = true))
    }
}
