package app.services

import android.content.Context
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the video date read needs: a context for the retriever, the IO dispatcher, and the parser
 * of the retriever's date text.
 */
class InputServiceHolder(val context: Context, val ioDispatcher: CoroutineDispatcher) {
    private val videoFormat = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss[.SSS]'Z'")

    /**
     * METADATA_KEY_DATE text such as "20230506T123045.000Z", read as UTC; text in another form
     * gives null.
     */
    fun parseDate(value: String): Instant? =
        try {
            LocalDateTime.parse(value, videoFormat).toInstant(ZoneOffset.UTC)
        } catch (_: Exception) {
            null
        }
}
