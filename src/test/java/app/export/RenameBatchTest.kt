/*
 * Runs one Pro rename batch over a four-file document tree and checks the result in three places:
 * the final BatchDone counts, the names left in the folder, and the batch and records saved in an
 * in-memory Room database. One file is expected to fail while the batch carries on with the rest.
 */
package app.export

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.frame.DocumentScanner
import app.frame.Filters
import app.frame.ScanTreeCoroutine
import app.rename.data.RenameRecordRepository
import app.rename2.Settings2
import com.lorvavo.app.data.local.database.AppDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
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
import testing.frameProcessor

@RunWith(RobolectricTestRunner::class)
// These tests need no application of their own.
@Config(application = android.app.Application::class)
class RenameBatchTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repository = RenameRecordRepository(db.batchDao, db.recordDao)

    @After
    fun close() = db.close()

    @Test
    fun renamesATreeAndGoesOnPastAFailingFile() = runBlocking {
        val root = folder.newFolder("root")
        // Each file's content is its own name, so no two files share bytes.
        listOf("IMG_20240320_101112.jpg", "copy_2024-03-20_10-11-12.jpg", "readonly_2024-03-21.jpg", "z_2024-03-22.jpg")
            .forEach { File(root, it).writeText(it) }
        val tree = TestDocumentsProvider.install(root)
        val io = Dispatchers.Unconfined
        val processor = frameProcessor(context, repository, io)
        val items = flow { ScanTreeCoroutine(tree, DocumentScanner(context, io), Filters(true, false, false, false, false, false), false)(this) }
        // Pro keeps replace-in-place; the free tier saves copies instead.
        val settings = Settings2.DEFAULT.copy(isPro = true)

        // Collects every event the runner emits, ending with BatchDone.
        val events = RenameBatchRunner(processor, context.contentResolver).run(items, settings, tree.toString(), null).toList()

        val done = events.last() as BatchDone
        // Three renamed, one failed, none skipped. The failing file is the one that keeps its old
        // name, readonly_2024-03-21.jpg.
        assertEquals(listOf(3, 1, 0), listOf(done.success, done.failure, done.skipped))
        // Both 10:11:12 files get the same name, so the second one takes _1.
        assertEquals(
            listOf("1403-01-01_10.11.12.jpg", "1403-01-01_10.11.12_1.jpg", "1403-01-03_12.00.00.jpg", "readonly_2024-03-21.jpg"),
            root.list()!!.sorted(),
        )
        // Exactly one batch is recorded. Its counts match BatchDone, and only the three successes
        // get records.
        val batch = repository.observeBatches().first().single()
        assertEquals(3 to 1, batch.successCount to batch.failureCount)
        assertEquals(3, repository.loadRecords(batch.id).size)
    }
}
