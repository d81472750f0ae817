package app.media

import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the EXIF date read runs on: the IO dispatcher and the EXIF date-time format
 * ("2023:05:06 12:30:45").
 */
class ImageMetadataSource(val ioDispatcher: CoroutineDispatcher) {
    val exifFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss")
}
