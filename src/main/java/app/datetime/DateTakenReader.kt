/*
 * Finds when a media item was taken by trying sources in turn and returning the first instant
 * found. Images try image metadata and videos try video metadata; then a date is parsed from the
 * file name, and last comes the fallback source. File-name parsing maps Persian and Arabic-Indic
 * digits to ASCII and tries each FilenameDateParser pattern. A year in the modern range is read as
 * Gregorian; a year in the ancient range is Shamsi and goes through the parser's ShamsiCalculator
 * first. Both are read in the device's default zone.
 */
package app.datetime

import android.content.ContentResolver
import app.media.ImageMetadataSource
import app.rename2.MediaItem2
import app.rename2.MediaType2
import app.services.InputServiceHolder
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class DateTakenReader(
    private val dispatchers: ImageMetadataSource,
    private val videoSource: InputServiceHolder,
    private val dateParser: FilenameDateParser,
    private val fallbackSource: FallbackDateSource
) {
    suspend fun getDateTaken(item: MediaItem2, resolver: ContentResolver): Instant? {
        // 1) Image metadata
        if (item.type == MediaType2.Image) {
            // The read runs on the source's IO dispatcher; a null result falls through to the next
            // step.
            val exif = withContext(dispatchers.ioDispatcher) { readImageDate(resolver, item, dispatchers) }
            if (exif != null) return exif
        }

        // 2) Video metadata
        if (item.type == MediaType2.Video) {
            val video = withContext(videoSource.ioDispatcher) { readVideoDate(videoSource, item) }
            if (video != null) return video
        }

        // 3) Filename parsing (with Persian/Arabic digit normalization)
        val filename = item.displayName
        // A name starting with "pictime_", in any letter case, skips parsing and goes straight to
        // the fallback.
        if (!filename.startsWith("pictime_", ignoreCase = true)) {
            // Code points 1776..1785 and 1632..1641 are the two Arabic-script digit ranges;
            // subtracting 1728 or 1584 maps each onto '0'..'9' (1777 - 1728 = 49, which is '1').
            // The regex \d groups can then read them.
            val arabicToPersianDigits = filename.map { c ->
                when (c.code) {
                    in 1776..1785 -> (c.code - 1728).toChar()
                    in 1632..1641 -> (c.code - 1584).toChar()
                    else -> c
                }
            }.joinToString("")

            // find takes only the first match of each pattern, and patterns run in list order. A
            // match that fails a check below moves on to the next pattern.
            for (pattern in dateParser.patterns) {
                val match = pattern.regex.find(arabicToPersianDigits)
                if (match != null) {
                    // Any throw while parsing or building the date skips to the next pattern, for
                    // example LocalDateTime.of rejecting 2023-02-30.
                    try {
                        val year = match.groups[1]!!.value.toInt()
                        val month = match.groups[2]!!.value.toInt()
                        val day = match.groups[3]!!.value.toInt()

                        // A pattern without a time defaults to noon.
                        val (hour, minute, second) =
                            if (pattern.hasTime)
                                Triple(
                                    match.groups[4]!!.value.toInt(),
                                    match.groups[5]!!.value.toInt(),
                                    match.groups[6]!!.value.toInt()
                                )
                            else
                                Triple(12, 0, 0)

                        // These are coarse bounds only, so day 31 passes for a 30-day month and is
                        // left to the date constructor to reject.
                        if (month !in 1..12 || day !in 1..31 || hour !in 0..23 || minute !in 0..59 || second !in 0..59)
                            continue

                        // For example, year 2024 is used as is, while 1403-01-01 first becomes
                        // 2024-03-20. A year in neither range tries the next pattern.
                        when (year) {
                            in FilenameDateParser.modernYearRange -> {
                                val instant = LocalDateTime.of(year, month, day, hour, minute, second)
                                    .atZone(ZoneId.systemDefault()).toInstant()
                                return instant
                            }
                            in FilenameDateParser.ancientYearRange -> {
                                val (gy, gm, gd) = toGregorianDate(dateParser.calendar, year, month, day)
                                val instant = LocalDateTime.of(gy, gm, gd, hour, minute, second)
                                    .atZone(ZoneId.systemDefault()).toInstant()
                                return instant
                            }
                            else -> continue
                        }
                    } catch (_: Throwable) {
                        continue
                    }
                }
            }
        }

        // 4) Fallback
        return fallbackSource.dateOf(item)
    }
}
