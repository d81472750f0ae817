/*
 * Renders frames onto a small red photo and saves them, checking border sizes, colours, decode
 * failure and both save modes. render builds a FrameConfig, runs FrameRenderer and unwraps
 * ImageSuccess; the save tests then hand that bitmap to ImageSaver2. One save goes to the
 * MediaStore authority, served here by FileStoreProvider over a temp folder. The other goes into a
 * document tree served by FolderDocumentsProvider.
 */
package app.frame

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import app.framedate.FrameConfig
import app.rename2.Alignment
import app.rename2.FrameStyle
import app.rename2.FrameTextMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class FrameRendererTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Dispatchers.Unconfined keeps the renderer's work on the calling thread, so runBlocking
     * returns the finished result.
     */
    private val renderer = FrameRenderer(context, Dispatchers.Unconfined)

    /** A 100×80 red PNG on disk; the short side 80 sets the border sizes. */
    private fun redPhoto(): Uri {
        val bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        val file = tmp.newFile()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun render(style: FrameStyle): Bitmap {
        val config = FrameConfig(style, "1403/01/09", "Shiraz", Alignment.Center, 1.0f)
        val result = runBlocking { renderer.render(redPhoto(), config) }
        // The failure message prints the result itself, so a returned ImageFailure shows its
        // contents instead of a bare false.
        assertTrue("$result", result is ImageSuccess)
        return (result as ImageSuccess).bitmap
    }

    private fun assertColor(expected: Int, actual: Int) {
        // Comparing hex strings makes a mismatch show both colours readably, alpha included.
        assertEquals("pixel ${Integer.toHexString(actual)}", Integer.toHexString(expected), Integer.toHexString(actual))
    }

    @Test
    fun defaultStyleAddsAnIvoryStripBelowThePhoto() {
        val framed = render(FrameStyle.WhiteBottomStrip)
        // 13% of the short side below, nothing on the other sides.
        assertEquals(100, framed.width)
        // The strip is 13% of the short side: 80 × 0.13 = 10.4, which gives 10 rows, so the height
        // is 90.
        assertEquals(80 + 10, framed.height)
        assertColor(Color.RED, framed.getPixel(0, 0))
        assertColor(Color.RED, framed.getPixel(99, 79))
        val ivory = Color.rgb(252, 250, 247)
        // Pixel (1, 89) is in the strip's last row near the left edge, away from the centred
        // caption.
        assertColor(ivory, framed.getPixel(1, 89))
        // The caption is drawn inside the strip.
        val strip = (80 until 90).flatMap { y -> (0 until 100).map { x -> framed.getPixel(x, y) } }
        // Rows 80 to 89 are the strip; any pixel there that differs from ivory shows that the
        // caption drew something.
        assertTrue(strip.any { it != ivory })
    }

    @Test
    fun black2FramesAllFourSidesInCharcoal() {
        val framed = render(FrameStyle.Black2)
        // 5% of the short side on three sides, 13% below.
        assertEquals(100 + 4 + 4, framed.width)
        assertEquals(80 + 4 + 10, framed.height)
        val charcoal = Color.rgb(20, 20, 22)
        assertColor(charcoal, framed.getPixel(0, 0))
        assertColor(charcoal, framed.getPixel(framed.width - 1, 40))
        assertColor(charcoal, framed.getPixel(1, framed.height - 1))
        // (4, 4) is the first pixel inside the top and left borders, so the photo starts there.
        assertColor(Color.RED, framed.getPixel(4, 4))
    }

    @Test
    fun undecodableFileFails() {
        val file = tmp.newFile("broken.jpg")
        // Sixty-four bytes counting up from zero form no image header, so decoding has to fail.
        file.writeBytes(ByteArray(64) { it.toByte() })
        val config = FrameConfig(FrameStyle.Polaroid, "1403/01/09", "", Alignment.Right, 1.0f)
        val result = runBlocking { renderer.render(Uri.fromFile(file), config) }
        assertTrue("$result", result is ImageFailure)
    }

    @Test
    fun savedFrameIsAJpegAtQuality92InPictimeWithTheSourceExif() {
        val framed = render(FrameStyle.Polaroid)
        val source = tmp.newFile("source.jpg")
        // The frame is written as a quality-80 JPEG so that the file can carry EXIF tags for the
        // saver to copy.
        source.outputStream().use { framed.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        ExifInterface(source).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:03:29 10:15:00")
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val store = tmp.newFolder("media")
        // Registering the provider under the "media" authority routes the saver's MediaStore calls
        // into it. dir is set to the temp folder before any save.
        Robolectric.buildContentProvider(FileStoreProvider::class.java).create("media").get().dir = store

        val saver = ImageSaver2(context, Dispatchers.Unconfined)
        val result = runBlocking {
            // The name passed ends in .png, yet the file checked below ends in .jpg, so the saver
            // swaps the extension.
            saver.save(FrameTextMode.SaveToPictimeFolder, Uri.fromFile(source), "1403-01-09.png", framed, Uri.EMPTY)
        }

        assertTrue("$result", result is SuccessResult)
        val written = File(store, "1403-01-09.jpg")
        // lastValues holds the ContentValues of the latest insert, which must carry the
        // Pictures/Pictime/ relative path.
        assertEquals("Pictures/Pictime/", FileStoreProvider.lastValues?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val decoded = BitmapFactory.decodeFile(written.path)
        assertEquals(framed.width, decoded.width)
        assertEquals(framed.height, decoded.height)
        // The same pixels as a quality-92 JPEG of the frame; the EXIF block changes no pixel.
        val expectedBytes = ByteArrayOutputStream().also { framed.compress(Bitmap.CompressFormat.JPEG, 92, it) }.toByteArray()
        val expected = BitmapFactory.decodeByteArray(expectedBytes, 0, expectedBytes.size)
        // Decoding both JPEGs and comparing them with sameAs checks pixels, not bytes, so the
        // added EXIF block cannot affect the match.
        assertTrue(expected.sameAs(decoded))
        val exif = ExifInterface(written)
        assertEquals("2024:03:29 10:15:00", exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))
        // The date tag is carried over, but the saved file reads orientation normal even though
        // the source said rotate 90.
        assertEquals(ExifInterface.ORIENTATION_NORMAL, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
    }

    @Test
    fun inPlaceModeWritesTheFrameIntoTheChosenFolderUnderAFreeName() {
        val framed = render(FrameStyle.Negative)
        val folder = tmp.newFolder("tree")
        // A one-byte file takes the wanted name, so the saver has to fall back to
        // 1403-01-09_1.jpg.
        File(folder, "1403-01-09.jpg").writeBytes(byteArrayOf(1))
        val tree = FolderDocumentsProvider.install("test.documents", folder)

        val saver = ImageSaver2(context, Dispatchers.Unconfined)
        val result = runBlocking {
            // The source here is a fresh red photo, not the framed one; only the framed bitmap's
            // size is checked in the output.
            saver.save(FrameTextMode.ReplaceInPlace, redPhoto(), "1403-01-09.jpg", framed, tree)
        }

        assertTrue("$result", result is SuccessResult)
        val decoded = BitmapFactory.decodeFile(File(folder, "1403-01-09_1.jpg").path)
        assertEquals(framed.width, decoded.width)
        assertEquals(framed.height, decoded.height)
    }

    /** MediaStore stand-in: each inserted row is a file named after its DISPLAY_NAME in dir. */
    class FileStoreProvider : ContentProvider() {
        /**
         * Must be set before any openFile or delete call, or the lateinit access throws.
         */
        lateinit var dir: File

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Stored in the companion so the test can read it without a handle on the provider
            // instance.
            lastValues = values
            // The returned uri ends with the display name, which openFile and delete later use as
            // the file name inside dir.
            return uri.buildUpon().appendPath(values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).build()
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        /**
         * Every update reports one changed row without storing anything.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        /**
         * Boolean.compareTo(false) gives 1 when the file was deleted and 0 when it was not, which
         * matches a row count.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = File(dir, uri.lastPathSegment!!).delete().compareTo(false)
        /**
         * No query is answered; every uri gets a null cursor.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/jpeg"

        companion object {
            /**
             * Being static, it keeps the most recent insert across provider instances in the same
             * process.
             */
            var lastValues: ContentValues? = null
        }
    }
}
