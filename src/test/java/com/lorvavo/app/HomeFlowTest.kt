package com.lorvavo.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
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
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubs.documents.FolderDocumentsProvider
import testing.TestDocumentsProvider

/** The home screen's flows, from MainActivity as a user goes through them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun returningUser() {
        // Setting both flags skips onboarding and the home tour, so the first screen offers the
        // folder choice.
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
        // refresh(true) has billing check Bazaar again now that the product is owned; the wait
        // ends once isPro is stored.
        app.bazaarBillingManager.refresh(true)
        compose.waitUntil(20_000) { idle(); runBlocking { SettingsRepository(app).settingsFlow.first().isPro } }
    }

    /** Starts the app and picks [tree] in the system folder picker. */
    private fun startAndPick(tree: Uri) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        compose.onNodeWithText("یا انتخاب پوشهٔ دیگر").performClick()
        // The click must have launched the system tree picker for a result; Robolectric records
        // the launch instead of showing the picker.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // Returning RESULT_OK with the tree as data plays the user's choice back to the activity.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        // The selected-folder label appears once the tree has been accepted.
        waitForText("پوشهٔ انتخاب‌شده")
    }

    @Test
    fun pickAFolderChooseTypesAndRenameABatch() {
        becomePro()
        val root = tmp.newFolder("root")
        listOf("IMG_20240320_101112.jpg", "scan_2024-03-21.pdf", "clip_2024-03-22.mp4").forEach { File(root, it).writeText(it) }
        startAndPick(TestDocumentsProvider.install(root))
        // The file types: PDFs too.
        compose.onNodeWithText("عکس").performClick()
        compose.onNodeWithText("فایل‌های PDF").performClick()
        compose.onNodeWithText("بستن").performClick()
        waitForText("عکس، PDF")

        compose.onNodeWithText("✨ تغییر نام فایل‌ها").performScrollTo().performClick()
        waitForText("✅ 2 فایل تغییر نام گرفت")
        // The jpg takes its date and time from its name. The pdf's name holds no time, so 12.00.00
        // is used. The mp4 stays untouched because videos were not chosen, hence 2 renamed.
        assertEquals(listOf("1403-01-01_10.11.12.jpg", "1403-01-02_12.00.00.pdf", "clip_2024-03-22.mp4"), root.list()!!.sorted())
    }

    @Test
    fun renameThenUndoFromTheHistory() {
        becomePro()
        val root = tmp.newFolder("root")
        listOf("IMG_20240320_101112.jpg", "IMG_20240321_090000.jpg").forEach { File(root, it).writeText(it) }
        startAndPick(TestDocumentsProvider.install(root))
        compose.onNodeWithText("✨ تغییر نام فایل‌ها").performScrollTo().performClick()
        waitForText("✅ 2 فایل تغییر نام گرفت")
        assertEquals(listOf("1403-01-01_10.11.12.jpg", "1403-01-02_09.00.00.jpg"), root.list()!!.sorted())

        compose.onNodeWithText("🕘").performClick()
        // The history entry reports two successes and no failures, in Persian digits.
        waitForText("✓ ۲ موفق · ✗ ۰ ناموفق")
        compose.onNodeWithText("نمایش فایل‌ها").performClick()
        // Expanding the entry lists each old name with its new name.
        waitForText("IMG_20240320_101112.jpg → 1403-01-01_10.11.12.jpg")
        compose.onNodeWithText("بازگردانی").performClick()
        waitForText("✓ ۲ نام بازگردانده شد")
        // The undo puts both original names back in the folder.
        assertEquals(listOf("IMG_20240320_101112.jpg", "IMG_20240321_090000.jpg"), root.list()!!.sorted())
    }

    /** Two red photos of 100x80 and 120x60 in a document tree. */
    private fun photoTree(): Pair<File, Uri> {
        val root = tmp.newFolder("photos")
        for ((name, size) in listOf("IMG_20240320_101112.png" to (100 to 80), "IMG_20240321_101112.png" to (120 to 60))) {
            val bitmap = Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.RED)
            File(root, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A separate authority keeps this provider apart from the one TestDocumentsProvider
        // installs.
        return root to FolderDocumentsProvider.install("test.photos", root)
    }

    /**
     * The frame switch is the first toggleable node on the home screen.
     */
    private val frameSwitch get() = compose.onAllNodes(isToggleable()).onFirst()

    @Test
    fun proBatchWithTheFrameOnWritesFramedJpegs() {
        becomePro()
        val (root, tree) = photoTree()
        val originals = root.list()!!.toSet()
        startAndPick(tree)
        frameSwitch.performScrollTo().performClick()
        // The overwrite warning, once.
        compose.onNodeWithText("متوجه شدم — ادامه بده").performClick()
        waitForText("Black2")
        compose.onNodeWithText("Black2").performScrollTo().performClick()
        // Renaming before the style is stored could frame with the previous style.
        compose.waitUntil(10_000) { idle(); runBlocking { SettingsRepository(app).settingsFlow.first().frameStyle.name == "Black2" } }

        compose.onNodeWithText("✨ تغییر نام + فریم").performScrollTo().performClick()
        waitForText("✅ 2 فایل تغییر نام گرفت")
        // The framed images are new files, found as the names absent from the originals.
        val framed = root.listFiles()!!.filter { it.name !in originals }.sortedBy { it.name }
        // JPEGs, grown by Black2's border: 5% of the short side on three sides, 13% below.
        assertEquals(listOf("jpg", "jpg"), framed.map { it.extension })
        // Black2 adds 5% of the short side on three sides and 13% below, with fractions dropped.
        // So 100×80 becomes 108×94, and 120×60 gains 3+3 across and 3+7 down (7.8 becomes 7),
        // giving 126×70.
        assertEquals(listOf(108 to 94, 126 to 70), framed.map { BitmapFactory.decodeFile(it.path) }.map { it.width to it.height })
    }

    @Test
    fun aFreeUserCannotTurnTheFrameOn() {
        val (_, tree) = photoTree()
        startAndPick(tree)
        // Scrolling to the Pro lock label checks that it exists and brings that part of the screen
        // into view.
        compose.onNodeWithText("🔒 Pro").performScrollTo()
        // The switch is disabled, so the click changes nothing.
        frameSwitch.assertIsNotEnabled().performClick()
        idle()
        // idle lets any posted edit run before the stored flag is read.
        assertFalse(runBlocking { SettingsRepository(app).settingsFlow.first().addFrameToImage })
        // The rename button offers no frame.
        compose.onNodeWithText("✨ تغییر نام فایل‌ها").assertExists()
    }
}
