/*
 * Checks the rename history repository over a real in-memory Room database: batch ordering, stored
 * counts, record ordering, the undone flag and the media type mapping. Rows go in through the DAOs
 * and come out through RenameRecordRepository, which maps entities to the models the assertions
 * read.
 */
package app.rename.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lorvavo.app.data.local.database.AppDatabase
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import com.lorvavo.app.data.local.database.entity.RenameRecordEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// These tests need no application of their own.
@Config(application = android.app.Application::class)
class RenameHistoryRoomTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val repository = RenameRecordRepository(db.batchDao, db.recordDao)

    @After
    fun close() = db.close()

    private fun record(batchId: Long, name: String, at: Long) =
        RenameRecordEntity(0L, batchId, "content://x/$name", name, "new_$name", "Video", at, false)

    @Test
    fun batchWithRecordsRoundTrip() = runBlocking {
        val older = db.batchDao.insert(RenameBatchEntity(0L, 1_000L, "content://tree/a", 0, 0, 0))
        val newer = db.batchDao.insert(RenameBatchEntity(0L, 2_000L, "content://tree/b", 0, 0, 0))
        // Sets the older batch's success count to 2 and its failure count to 1 after the insert.
        db.batchDao.updateCounts(older, 2, 1)
        val first = db.recordDao.insert(record(older, "a.mp4", 10L))
        db.recordDao.insert(record(older, "b.mp4", 20L))

        val batches = repository.observeBatches().first()
        // Batches come newest first by their stored time, so 2000 precedes 1000.
        assertEquals(listOf(newer, older), batches.map { it.id })
        assertEquals(2 to 1, batches[1].successCount to batches[1].failureCount)

        // first is the row id returned by insert, so exactly that record is marked.
        repository.markUndone(first)
        val records = repository.loadRecords(older)
        // Newest record first; the marked one reads back undone.
        assertEquals(listOf("b.mp4", "a.mp4"), records.map { it.originalName })
        assertEquals(listOf(false, true), records.map { it.undone })
        // The stored "Video" string maps back to MediaType2.Video.
        assertEquals(app.rename2.MediaType2.Video, records[0].mediaType)
        assertEquals(emptyList<Any>(), repository.loadRecords(newer))
        // An id that was never inserted gives null rather than throwing.
        assertNull(db.batchDao.findById(99L))
    }
}
