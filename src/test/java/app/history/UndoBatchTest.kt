/*
 * Restores a batch's renamed files through the document provider and checks the counts and undone
 * flags over repeated undo calls. One batch and two records are stored in an in-memory Room
 * database, but only one of the renamed files exists on disk. UndoBatchUseCase then runs three
 * times while the folder changes between calls.
 */
package app.history

import android.provider.DocumentsContract
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.frame.DocumentChecker
import app.rename.data.RenameRecordRepository
import com.lorvavo.app.data.local.database.AppDatabase
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import com.lorvavo.app.data.local.database.entity.RenameRecordEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.TestDocumentsProvider

@RunWith(RobolectricTestRunner::class)
// These tests need no application of their own.
@Config(application = android.app.Application::class)
class UndoBatchTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * allowMainThreadQueries lets runBlocking call the DAOs directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repository = RenameRecordRepository(db.batchDao, db.recordDao)

    @After
    fun close() = db.close()

    @Test
    fun restoresNamesOnceAndCountsAMissingFile() = runBlocking {
        val root = folder.newFolder("root")
        File(root, "renamed_a.jpg").writeText("a")
        val tree = TestDocumentsProvider.install(root)
        // The batch stores the tree uri as a string; the record uris below are built under that
        // same tree.
        val batchId = db.batchDao.insert(RenameBatchEntity(0L, 1L, tree.toString(), 2, 2, 0))
        for ((name, original) in listOf("renamed_a.jpg" to "a.jpg", "gone.jpg" to "b.jpg")) {
            val uri = DocumentsContract.buildDocumentUriUsingTree(tree, "root/$name")
            // The second record is stored even though its document, root/gone.jpg, was never
            // created.
            db.recordDao.insert(RenameRecordEntity(0L, batchId, uri.toString(), original, name, "Image", 5L, false))
        }
        val undo = UndoBatchUseCase(repository, DocumentChecker(context, Dispatchers.Unconfined))

        // Across the three calls, the first field counts records tried, the second those restored
        // and the third those whose file was missing. Here 2 are tried, a.jpg is restored and
        // gone.jpg is missing.
        assertEquals(UndoResult(2, 1, 1), undo(batchId))
        assertEquals(listOf("a.jpg"), root.list()!!.toList())
        // Only the restored record is marked undone; the missing one stays open, so a later undo
        // tries it again.
        assertEquals(setOf("a.jpg" to true, "b.jpg" to false), repository.loadRecords(batchId).map { it.originalName to it.undone }.toSet())
        // When the missing file is back, only its record is tried again.
        File(root, "gone.jpg").writeText("b")
        assertEquals(UndoResult(1, 1, 0), undo(batchId))
        assertEquals(setOf("a.jpg", "b.jpg"), root.list()!!.toSet())
        // A fully undone batch has nothing left to restore.
        assertEquals(UndoResult(0, 0, 0), undo(batchId))
    }
}
