package app.ads

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestDocumentsProvider

/**
 * A free user's ads from the app's start: the home and settings banners fill from the billboard
 * network; the rename asks for the rewarded ad, which shows in FullScreenAdActivity and, rewarded
 * once, lets the rename run; the SDK's reports reach its stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FreeUserAdsTest : AppAdsStart() {
    @get:Rule
    val folder = TemporaryFolder()

    private val rename = "\u2728 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627"
    private val gate = "\ud83c\udfac \u062a\u0645\u0627\u0634\u0627\u06cc \u062a\u0628\u0644\u06cc\u063a \u0628\u0631\u0627\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645"

    @Test
    fun bannersShowAndTheRewardedAdUnlocksTheRename() {
        val tree = TestDocumentsProvider.install(folder.newFolder("root").also { File(it, "z_2024-03-22.jpg").writeText("x") })
        val activity = startApp({ it.copy(selectedFolderUri = tree.toString()) })
        val decor = activity.window.decorView
        waitFor({ api.requests }) { decor.all(BannerContainer::class.java).count { it.childCount > 0 } == 2 }

        compose.onNodeWithText(rename).performScrollTo().performClick()
        compose.onNodeWithText(gate).assertExists()
        var intent: Intent? = null
        waitFor({ serve.requests }) { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(FullScreenAdActivity::class.java.name, intent!!.component!!.className)
        val ad = Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup()
        val page = ad.get().window.decorView
        // A click counts once its element has appeared: click until the ad moves on.
        fun clickUntil(text: String, done: () -> Boolean) =
            waitFor({ page.texts() }) { page.all(TextView::class.java).firstOrNull { it.text.toString() == text }?.performClick(); done() }
        clickUntil("Next") { "Close" in page.texts() }
        clickUntil("Close") { ad.get().isFinishing }
        ad.pause().stop().destroy()

        // The reward closed the gate and started the rename: the button gives way to the batch.
        waitFor { compose.onAllNodesWithText(rename).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(gate).assertDoesNotExist()
        waitFor({ api.reports }) { api.reports.any { "\"state\":\"CLOSED\"" in it } }
        assertEquals(1, api.reports.sumOf { Regex("\"state\":\"REWARDED\"").findAll(it).count() })

        compose.onNodeWithText("\u2699\ufe0f").performClick()
        waitFor { decor.all(BannerContainer::class.java).count { it.childCount > 0 } == 1 }
    }
}
