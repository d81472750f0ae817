package screens

import android.os.Looper
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import android.support.v4.media.session.g
import app.frame.DocumentChecker
import app.history.UndoBatchUseCase
import app.rename.data.RenameRecordRepository
import app.settings.SettingsRepository
import com.lorvavo.app.data.local.database.AppDatabase
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import com.lorvavo.app.data.local.database.entity.RenameRecordEntity
import files.FilesViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.TestDocumentsProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val folder = TemporaryFolder()

    // The view model's coroutines resume on the main looper, which has to be let run.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun undoFromTheHistoryScreenRestoresTheNames() {
        val activity = rule.activity
        val db = Room.inMemoryDatabaseBuilder(activity, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = RenameRecordRepository(db.batchDao, db.recordDao)
        val root = folder.newFolder("root")
        File(root, "1404-04-15.jpg").writeText("a")
        val tree = TestDocumentsProvider.install(root)
        runBlocking {
            db.batchDao.insert(RenameBatchEntity(0L, 1_000L, tree.toString(), 1, 1, 0))
            val id = db.batchDao.insert(RenameBatchEntity(0L, 2_000L, tree.toString(), 1, 1, 0))
            val uri = DocumentsContract.buildDocumentUriUsingTree(tree, "root/1404-04-15.jpg")
            db.recordDao.insert(RenameRecordEntity(0L, id, uri.toString(), "IMG_1.jpg", "1404-04-15.jpg", "Image", 5L, false))
        }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FilesViewModel(
                repository,
                UndoBatchUseCase(repository, DocumentChecker(activity, Dispatchers.Unconfined)),
                SettingsRepository(activity),
            ) as T
        }
        ViewModelProvider(activity, factory)[FilesViewModel::class.java]
        rule.setContent { g({}, null) }

        // Newest first: the batch made at 2 s holds the record.
        rule.waitUntil(5_000) { idle(); rule.onAllNodesWithText("بازگردانی").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("بازگردانی")[0].performClick()
        rule.waitUntil(5_000) { idle(); root.list()!!.toList() == listOf("IMG_1.jpg") }
        rule.waitUntil(5_000) { idle(); rule.onAllNodesWithText("✓ ۱ نام بازگردانده شد").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("✓ ۱ نام بازگردانده شد").assertExists()
        assertEquals(true, runBlocking { repository.loadRecords(2).single().undone })
        db.close()
    }
}
