package ir.tapsell.mediation.time

import com.squareup.moshi.JsonClass

/**
 * The two clock readings may be null; the other fields are required.
 */
@JsonClass(generateAdapter = true)
internal data class DeviceTimeInfo(
    val trustedTime: Long?,
    val ntpTime: Long?,
    val timezone: String,
    val autoTime: Boolean,
    val autoTimezone: Boolean
) {
    /** The readings under the names the report poster reads them by. */
    val serverTime: Long? get() = ntpTime
    val elapsedTime: Long? get() = trustedTime
    val isAutoTime: Boolean get() = autoTime
    val isAutoTimezone: Boolean get() = autoTimezone
}
