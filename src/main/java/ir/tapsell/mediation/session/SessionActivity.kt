/*
 * Moshi-serializable record of one named activity in a session, holding its current start time,
 * the time it first started and its duration. The startTime and duration fields are var, so a
 * record can be updated in place while originalStartTime stays fixed.
 */
package ir.tapsell.mediation.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.utils.common.Time

@JsonClass(generateAdapter = true)
data class SessionActivity(
    @Json(name = "name")
    val name: String,
    @Json(name = "startTime")
    var startTime: Time,
    @Json(name = "originalStartTime")
    val originalStartTime: Time,
    @Json(name = "duration")
    var duration: Long
) {
    internal companion object {
        /**
         * A new activity: it starts, and first started, at endTime.
         */
        operator fun invoke(name: String, startTime: Time, endTime: Time, duration: Long) =
            SessionActivity(name, endTime, originalStartTime = endTime, duration = duration)
    }

    override fun toString(): String {
        return "SessionActivity(name='$name', originalStartTime='$originalStartTime', duration=$duration"
    }
}
