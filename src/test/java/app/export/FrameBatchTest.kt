/*
 * Runs whole rename batches over a document tree of two red PNGs and one undecodable file, and
 * inspects what they write. Each batch streams the tree scan into RenameBatchRunner, and the final
 * BatchDone event gives the counts. A Pro batch writes framed JPEGs next to the originals. A free
 * batch writes plain copies into a folder served by a content provider registered under "media".
 * Rename records go to an in-memory Room database that is closed after each test.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.frame.DocumentScanner
import app.frame.Filters
import app.frame.FrameRendererTest
import app.frame.ScanTreeCoroutine
import app.rename.data.RenameRecordRepository
import app.rename2.FrameStyle
import app.rename2.Settings2
import com.lorvavo.app.data.local.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import testing.frameProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.documents.FolderDocumentsProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// These tests need no application of their own.
@Config(application = android.app.Application::class)
class FrameBatchTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Main-thread queries are allowed because the batch runs inside runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repository = RenameRecordRepository(db.batchDao, db.recordDao)

    @After
    fun close() = db.close()

    /** Two red photos of known size and one file that is no image, in a document tree. */
    private fun photoTree(): Pair<File, android.net.Uri> {
        val root = tmp.newFolder("root")
        // The sizes are chosen so the frame arithmetic below gives whole pixels after truncation.
        for ((name, size) in listOf("IMG_20240320_101112.png" to (100 to 80), "IMG_20240321_101112.png" to (120 to 60))) {
            val bitmap = Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.RED)
            File(root, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The bytes 0 to 63 carry a .jpg name but cannot be decoded, so framing this file fails.
        File(root, "IMG_20240322_101112.jpg").writeBytes(ByteArray(64) { it.toByte() })
        // The tree is served under the "test.documents" authority, and the returned URI is what
        // the scanner and runner receive.
        return root to FolderDocumentsProvider.install("test.documents", root)
    }

    private fun runBatch(tree: android.net.Uri, settings: Settings2): BatchDone = runBlocking {
        val io = Dispatchers.Unconfined
        val processor = frameProcessor(context, repository, io)
        // The scan emits each found item into the flow that the runner consumes.
        val items = flow { ScanTreeCoroutine(tree, DocumentScanner(context, io), Filters(true, false, false, false, false, false), false)(this) }
        // Only the last event matters here. The cast throws if the runner's last event is not
        // BatchDone.
        RenameBatchRunner(processor, context.contentResolver).run(items, settings, tree.toString(), null).toList().last() as BatchDone
    }

    @Test
    fun proBatchWritesFramedJpegsAndFailsOnlyTheUndecodableFile() {
        val (root, tree) = photoTree()
        val originals = root.list()!!.toSet()
        val settings = Settings2.DEFAULT.copy(isPro = true, addFrameToImage = true, frameStyle = FrameStyle.Black2)

        val done = runBatch(tree, settings)

        assertEquals(listOf(2, 1), listOf(done.success, done.failure))
        // Outputs are the files missing from the listing taken before the run. Sorting by width
        // gives a fixed order.
        val framed = root.listFiles()!!.filter { it.name !in originals }
            .map { BitmapFactory.decodeFile(it.path) }.sortedBy { it.width }
        // Black2: 5% of the short side on three sides, 13% below.
        assertEquals(listOf(108 to 94, 126 to 70), framed.map { it.width to it.height })
        // Charcoal border, red photo; JPEG shifts colours by a few steps.
        for (bitmap in framed) {
            // Two corner pixels fall in the border. The point at half the width and a third of the
            // height falls inside the photo.
            assertNear(Color.rgb(20, 20, 22), bitmap.getPixel(0, 0))
            assertNear(Color.rgb(20, 20, 22), bitmap.getPixel(1, bitmap.height - 1))
            assertNear(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 3))
        }
    }

    private fun assertNear(expected: Int, actual: Int) {
        // Each of red, green and blue may differ by at most 16 to allow for JPEG loss. Alpha is
        // not compared.
        val near = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) <= 16 }
        assertTrue("${Integer.toHexString(actual)} is not near ${Integer.toHexString(expected)}", near)
    }

    @Test
    fun freeBatchWritesNoFrame() {
        val (root, tree) = photoTree()
        val store = tmp.newFolder("media")
        // Creating the provider under the "media" authority and pointing its dir at store makes
        // the free tier's copies land in that folder.
        Robolectric.buildContentProvider(FrameRendererTest.FileStoreProvider::class.java).create("media").get().dir = store
        val settings = Settings2.DEFAULT.copy(isPro = false, addFrameToImage = true, frameStyle = FrameStyle.Black2)

        val done = runBatch(tree, settings)

        // Free users get plain copies in Pictures/Pictime: the same bytes, no frame.
        assertEquals(3, done.success)
        val copies = store.listFiles()!!
        assertEquals(3, copies.size)
        val originalBytes = root.listFiles()!!.map { it.readBytes().toList() }.toSet()
        // Each copy must match some original byte for byte, which shows that no frame or
        // re-encoding was applied.
        assertTrue(copies.all { it.readBytes().toList() in originalBytes })
    }
}
