package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The item header: the envelope's one item is an event.
 */
@JsonClass(generateAdapter = true)
data class Header2Model(@Json(name = "type") val type: String = "event")
