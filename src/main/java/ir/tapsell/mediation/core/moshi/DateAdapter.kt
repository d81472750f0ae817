/*
 * Moshi adapter converting Date to and from JSON strings: reading accepts epoch milliseconds or a
 * zoned timestamp, while writing always emits the timestamp.
 */
package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DateAdapter {
    @FromJson
    fun fromJson(json: String): Date {
        // Any text that parses as a Long is taken as epoch milliseconds; other text must match the
        // pattern or parse throws.
        return json.toLongOrNull()?.let { time ->
            Date(time)
        } ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(json)
    }

    @ToJson
    fun toJson(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date)
    }
}
