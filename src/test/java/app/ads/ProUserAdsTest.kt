package app.ads

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.settings.SettingsRepository
import ir.cafebazaar.poolakey.BazaarStandIn
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestDocumentsProvider

/**
 * A Pro user (the product owned on Bazaar, restored by the app's billing manager) sees no ad from
 * the app's start: no banner on home or settings, and the rename runs without the rewarded ad.
 */
@RunWith(RobolectricTestRunner::class)
class ProUserAdsTest : AppAdsStart() {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun proUserSeesNoAd() {
        val tree = TestDocumentsProvider.install(folder.newFolder("root").also { File(it, "z_2024-03-22.jpg").writeText("x") })
        val activity = startApp({ it.copy(selectedFolderUri = tree.toString()) }) {
            BazaarStandIn.markOwnedForTest("pictime-pro")
            app.bazaarBillingManager.refresh(false)
            waitFor { runBlocking { SettingsRepository(app).settingsFlow.first().isPro } }
        }
        val decor = activity.window.decorView
        // The SDK has started and fetched its waterfalls: a banner would have been requested by now.
        waitFor({ api.requests }) { api.requests.any { "/waterfall/default/" in it } }
        compose.onNodeWithText("\u2699\ufe0f").assertExists()
        assertEquals(0, decor.all(BannerContainer::class.java).size)

        compose.onNodeWithText("\u2728 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("\u2728 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("\ud83c\udfac \u062a\u0645\u0627\u0634\u0627\u06cc \u062a\u0628\u0644\u06cc\u063a \u0628\u0631\u0627\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645").assertDoesNotExist()

        compose.onNodeWithText("\u2699\ufe0f").performClick()
        compose.waitForIdle()
        assertEquals(0, decor.all(BannerContainer::class.java).size)
        // Settings opens with Pro known: its banner is not even requested.
        assertEquals(emptyList<String>(), api.requests.filter { "65c3f0a1b2d4e6f8091a2c13" in it })
    }
}
