/*
 * Checks that a tree scan emits only the chosen media types and goes into subfolders only when
 * asked. Each scan wraps ScanTreeCoroutine in a flow builder and collects it to a list.
 * DocumentScanner runs on an unconfined dispatcher, so all of its work happens inside the blocking
 * test.
 */
package app.frame

import androidx.test.core.app.ApplicationProvider
import app.rename2.MediaItem2
import app.rename2.MediaType2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
class DocumentScannerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun listsTheChosenTypesOfATree() = runBlocking {
        val root = folder.newFolder("root")
        // Each file holds its own relative path as text; mkdirs creates the sub folder for d.jpg
        // before it is written.
        listOf("a.jpg", "b.mp4", "c.pdf", "sub/d.jpg").forEach { File(root, it).apply { parentFile!!.mkdirs(); writeText(it) } }
        val tree = TestDocumentsProvider.install(root)
        val scanner = DocumentScanner(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined)
        suspend fun scan(filters: Filters, recursive: Boolean): List<MediaItem2> =
            flow<MediaItem2> { ScanTreeCoroutine(tree, scanner, filters, recursive)(this) }.toList()

        // Judging by the results, the first flag selects images, the second videos and the third
        // PDFs. Here c.pdf is dropped by the filter and sub/d.jpg by the shallow scan.
        val imagesAndVideos = scan(Filters(true, true, false, false, false, false), recursive = false)
        assertEquals(listOf("a.jpg" to MediaType2.Image, "b.mp4" to MediaType2.Video), imagesAndVideos.map { it.displayName to it.type })
        // The test provider names each document by the root folder's name plus its relative path,
        // so the emitted uri carries "root/a.jpg".
        assertEquals("root/a.jpg", android.provider.DocumentsContract.getDocumentId(imagesAndVideos[0].uri))

        val imagesDeep = scan(Filters(true, false, false, false, false, false), recursive = true)
        assertEquals(listOf("a.jpg", "d.jpg"), imagesDeep.map { it.displayName })
        // With only the PDF flag set, the deep scan yields c.pdf alone.
        assertEquals(listOf("c.pdf"), scan(Filters(false, false, true, false, false, false), recursive = true).map { it.displayName })
    }
}
