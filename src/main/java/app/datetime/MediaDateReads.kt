package app.datetime

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import androidx.exifinterface.media.ExifInterface
import app.media.ImageMetadataSource
import app.rename2.MediaItem2
import app.services.InputServiceHolder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Reads the EXIF capture time of [item] as an Instant. A missing stream or tag, or any failure,
 * gives null. DateTimeOriginal, DateTimeDigitized and DateTime are tried in this order; the first
 * one present is used even if it then fails to parse. The tag is local time in the system zone.
 */
fun readImageDate(resolver: ContentResolver, item: MediaItem2, source: ImageMetadataSource): Instant? =
    runCatching {
        resolver.openInputStream(item.uri)?.use { stream ->
            val exif = ExifInterface(stream)
            val value = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                ?: exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED)
                ?: exif.getAttribute(ExifInterface.TAG_DATETIME)
            value?.let {
                LocalDateTime.parse(it, source.exifFormat).atZone(ZoneId.systemDefault()).toInstant()
            }
        }
    }.getOrNull()

/**
 * Reads the video's recorded date (METADATA_KEY_DATE) through a new retriever, released on every
 * path. Any Exception gives null.
 */
fun readVideoDate(extractor: InputServiceHolder, item: MediaItem2): Instant? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(extractor.context, item.uri)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)?.let { extractor.parseDate(it) }
    } catch (_: Exception) {
        null
    } finally {
        runCatching { retriever.release() }
    }
}
