package com.lorvavo.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.rename2.Settings2
import app.settings.SettingsRepository
import ir.cafebazaar.poolakey.BazaarStandIn
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.TestDocumentsProvider

/** The home screen's flows, from MainActivity as a user goes through them. */
@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun returningUser() {
        runBlocking { SettingsRepository(app).edit { Settings2.DEFAULT.copy(hasSeenOnboarding = true, hasSeenHomeTour = true) } }
    }

    @After
    fun close() {
        started?.pause()?.stop()?.destroy()
        BazaarStandIn.resetForTest()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { idle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // Pro comes from Bazaar: the product is owned there and the app's billing restores it.
    private fun becomePro() {
        BazaarStandIn.markOwnedForTest("pictime-pro")
        app.bazaarBillingManager.refresh(true)
        compose.waitUntil(20_000) { idle(); runBlocking { SettingsRepository(app).settingsFlow.first().isPro } }
    }

    /** Starts the app and picks [root] in the system folder picker, returning the activity. */
    private fun startAndPick(root: File): Activity {
        val tree = TestDocumentsProvider.install(root)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        compose.onNodeWithText("یا انتخاب پوشهٔ دیگر").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        waitForText("پوشهٔ انتخاب‌شده")
        return activity
    }

    @Test
    fun pickAFolderChooseTypesAndRenameABatch() {
        becomePro()
        val root = tmp.newFolder("root")
        listOf("IMG_20240320_101112.jpg", "scan_2024-03-21.pdf", "clip_2024-03-22.mp4").forEach { File(root, it).writeText(it) }
        startAndPick(root)
        // The file types: PDFs too.
        compose.onNodeWithText("عکس").performClick()
        compose.onNodeWithText("فایل‌های PDF").performClick()
        compose.onNodeWithText("بستن").performClick()
        waitForText("عکس، PDF")

        compose.onNodeWithText("✨ تغییر نام فایل‌ها").performScrollTo().performClick()
        waitForText("✅ 2 فایل تغییر نام گرفت")
        assertEquals(listOf("1403-01-01_10.11.12.jpg", "1403-01-02_12.00.00.pdf", "clip_2024-03-22.mp4"), root.list()!!.sorted())
    }

    @Test
    fun renameThenUndoFromTheHistory() {
        becomePro()
        val root = tmp.newFolder("root")
        listOf("IMG_20240320_101112.jpg", "IMG_20240321_090000.jpg").forEach { File(root, it).writeText(it) }
        startAndPick(root)
        compose.onNodeWithText("✨ تغییر نام فایل‌ها").performScrollTo().performClick()
        waitForText("✅ 2 فایل تغییر نام گرفت")
        assertEquals(listOf("1403-01-01_10.11.12.jpg", "1403-01-02_09.00.00.jpg"), root.list()!!.sorted())

        compose.onNodeWithText("🕘").performClick()
        waitForText("✓ ۲ موفق · ✗ ۰ ناموفق")
        compose.onNodeWithText("نمایش فایل‌ها").performClick()
        waitForText("IMG_20240320_101112.jpg → 1403-01-01_10.11.12.jpg")
        compose.onNodeWithText("بازگردانی").performClick()
        waitForText("✓ ۲ نام بازگردانده شد")
        assertEquals(listOf("IMG_20240320_101112.jpg", "IMG_20240321_090000.jpg"), root.list()!!.sorted())
    }
}
