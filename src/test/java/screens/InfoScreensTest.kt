package screens

import android.app.Application
import android.content.Intent
import android.support.v4.media.session.k
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.components.HelpDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import contact.ContactScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The plain Application: the info screens need nothing of PictimeApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoScreensTest {
    @get:Rule
    val rule = createComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun contactEmailRowOpensMailToSupport() {
        rule.setContent { ContactScreen {} }
        rule.onNodeWithText("support@app.example").performClick()
        val intent = nextIntent()!!
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:support@app.example", intent.dataString)
    }

    @Test
    fun contactWebsiteRowOpensTheSite() {
        rule.setContent { ContactScreen {} }
        rule.onNodeWithText("app.example").performScrollTo().performClick()
        val intent = nextIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://app.example", intent.dataString)
    }

    @Test
    fun contactRowWithoutAnAppShowsAToastInsteadOfCrashing() {
        shadowOf(app).checkActivities(true)
        rule.setContent { ContactScreen {} }
        rule.onNodeWithText("گزارش باگ").performScrollTo().performClick()
        assertNull(nextIntent())
        assertEquals("برنامه‌ای برای باز کردن این لینک پیدا نشد", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutRateButtonOpensTheStorePage() {
        rule.setContent { AboutScreen {} }
        rule.onNodeWithText("⭐ امتیاز دادن در بازار").performScrollTo().performClick()
        val intent = nextIntent()!!
        assertEquals("bazaar://details?id=${app.packageName}", intent.dataString)
        assertEquals("com.farsitel.bazaar", intent.`package`)
    }

    @Test
    fun aboutRateFallsBackToTheWebPageWithoutBazaar() {
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addActivityIfNotPresent(
            android.content.ComponentName("browser", "browser.Main")
        )
        shadowOf(app.packageManager).addIntentFilterForActivity(
            android.content.ComponentName("browser", "browser.Main"),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            }
        )
        rule.setContent { AboutScreen {} }
        rule.onNodeWithText("⭐ امتیاز دادن در بازار").performScrollTo().performClick()
        assertEquals("https://cafebazaar.ir/app/${app.packageName}", nextIntent()!!.dataString)
    }

    @Test
    fun helpDialogShowsTheGuideAndCloses() {
        var open by mutableStateOf(true)
        rule.setContent { if (open) HelpDialog(onDismiss = { open = false }) }
        rule.onNodeWithText("اگه بعد از تغییر نام پشیمون شدم؟", substring = true).assertExists()
        rule.onNodeWithText("متوجه شدم").performClick()
        rule.waitForIdle()
        assertTrue(!open)
    }

    @Test
    fun privacyShowsItsSectionsAndBackLeaves() {
        var backs = 0
        rule.setContent { k { backs++ } }
        rule.onNodeWithText("اپ خصوصی، بدون ردیابی").assertExists()
        rule.onNodeWithContentDescription("بازگشت").performClick()
        assertTrue(backs == 1)
    }
}
