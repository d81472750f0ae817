package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The envelope header: the first line of a crash report envelope.
 */
@JsonClass(generateAdapter = true)
data class Header1Model(
    @Json(name = "event_id") val eventId: String,
    @Json(name = "sent_at") val sentAt: String,
    @Json(name = "dsn") val dsn: String,
)
