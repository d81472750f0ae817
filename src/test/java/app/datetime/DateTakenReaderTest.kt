/*
 * Checks which source DateTakenReader takes a photo's date from: EXIF first, then the file name,
 * then the item's last-modified time. Each case writes a small file to a temporary folder and
 * wraps it in a MediaItem2 that carries a fixed last-modified instant. jpegWithDateTime builds the
 * smallest JPEG that still carries an EXIF DateTime, so the EXIF path can be hit without a real
 * photo.
 */
package app.datetime

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.media.ImageMetadataSource
import app.rename2.MediaItem2
import app.rename2.MediaType2
import app.services.InputServiceHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// These tests need no application of their own.
@Config(application = android.app.Application::class)
class DateTakenReaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Unconfined dispatchers run the reader's suspending reads on the caller's thread inside
     * runBlocking.
     */
    private val reader = DateTakenReader(
        ImageMetadataSource(Dispatchers.Unconfined),
        InputServiceHolder(context, Dispatchers.Unconfined),
        FilenameDateParser(ShamsiCalculator()),
        FallbackDateSource(),
    )
    /**
     * A fixed, recognisable instant, so a result equal to it shows the fallback was used.
     */
    private val modified = Instant.parse("2019-09-09T09:09:09Z")

    /**
     * EXIF values and names carry no zone, so expected instants are built in the system default
     * zone, as the reader is expected to read them.
     */
    private fun local(text: String) = LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant()

    private fun image(name: String, bytes: ByteArray): MediaItem2 {
        val file = File(folder.root, name).apply { writeBytes(bytes) }
        // The size comes from the bytes, the argument before modified is null, and modified is the
        // last-modified time used by the fallback.
        return MediaItem2(Uri.fromFile(file), name, "image/jpeg", MediaType2.Image, bytes.size.toLong(), null, modified)
    }

    private suspend fun dateOf(item: MediaItem2) = reader.getDateTaken(item, context.contentResolver)

    @Test
    fun exifThenFileNameThenLastModified() = runBlocking {
        // EXIF (2021) wins over the name (2020) when both are present.
        assertEquals(local("2021-05-06T07:08:09"), dateOf(image("IMG_20200102_030405.jpg", jpegWithDateTime("2021:05:06 07:08:09"))))
        // The same name, with bytes that do not parse as a JPEG, falls to the name:
        // 20200102_030405 gives 2020-01-02 03:04:05.
        assertEquals(local("2020-01-02T03:04:05"), dateOf(image("IMG_20200102_030405.jpg", "not a jpeg".toByteArray())))
        assertEquals(modified, dateOf(image("holiday.jpg", "not a jpeg".toByteArray())))
    }

    @Test
    fun fileNameRules() = runBlocking {
        // Shamsi years are converted (6 Mordad 1402 = 28 July 2023) and date-only names get noon.
        assertEquals(local("2023-07-28T12:00:00"), dateOf(image("۱۴۰۲-۰۵-۰۶.jpg", ByteArray(0))))
        // A name this app already gave keeps its last-modified time.
        assertEquals(modified, dateOf(image("pictime_2020-01-02.jpg", ByteArray(0))))
        // An impossible date tries the next pattern, then falls back.
        assertEquals(modified, dateOf(image("2020-02-31.jpg", ByteArray(0))))
    }

    /** A JPEG holding only an EXIF block whose IFD0 has a DateTime tag. */
    private fun jpegWithDateTime(value: String): ByteArray {
        // The ASCII value ends in a NUL, and its length counts that byte.
        val text = (value + "\u0000").toByteArray()
        // 26 = 8 header bytes + 2 for the entry count + 12 for the one entry + 4 for the zero
        // next-IFD offset. So the string sits at offset 26, which is the offset the entry points
        // to. Type 2 is ASCII.
        val tiff = ByteBuffer.allocate(26 + text.size).order(ByteOrder.LITTLE_ENDIAN)
            .put('I'.code.toByte()).put('I'.code.toByte()).putShort(42).putInt(8)
            .putShort(1).putShort(0x0132).putShort(2).putInt(text.size).putInt(26).putInt(0)
            .put(text).array()
        // The APP1 payload starts with the Exif identifier and two zero bytes before the TIFF
        // data.
        val payload = "Exif\u0000\u0000".toByteArray() + tiff
        return ByteArrayOutputStream().apply {
            // SOI, then the APP1 marker.
            write(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE1.toByte()))
            // The big-endian segment length counts its own two bytes, hence payload.size + 2.
            write(byteArrayOf(((payload.size + 2) shr 8).toByte(), (payload.size + 2).toByte()))
            write(payload)
            // EOI follows at once: there is no image data, only the metadata.
            write(byteArrayOf(0xFF.toByte(), 0xD9.toByte()))
        }.toByteArray()
    }
}
