/*
 * Wraps an amount and its TimeUnit, and does all arithmetic, comparison, equality and hashing on
 * the millisecond value, so amounts in different units mix freely. bestRepresentation breaks that
 * millisecond total into parts, from days down to milliseconds, for display.
 */
package ir.tapsell.mediation.core.utils.common

import android.text.format.DateUtils
import java.util.concurrent.TimeUnit

/**
 * Time(1, SECONDS) equals Time(1000, MILLISECONDS) and has the same hash, because both reduce to
 * 1000 ms.
 */
open class Time(val time: Long, val timeUnit: TimeUnit) {
    constructor(time: Int, timeUnit: TimeUnit) : this(time.toLong(), timeUnit)

    fun bestRepresentation(): String {
        val timeMillis = toMillis()
        // Zero is handled here because no part below would be positive, which would leave the
        // result empty.
        if (timeMillis == 0L) {
            return "0"
        }

        var result = ""
        val millisInDay = DateUtils.DAY_IN_MILLIS
        val millisInHour = DateUtils.HOUR_IN_MILLIS
        val millisInMinute = DateUtils.MINUTE_IN_MILLIS
        val millisInSecond = DateUtils.SECOND_IN_MILLIS

        var remaining = timeMillis
        var days = 0L
        var hours = 0L
        var minutes = 0L
        var seconds = 0L
        var milliseconds = 0L
        // Each step takes the whole count of one unit and passes the remainder to the next step.
        // For 3,723,000 ms that gives 1 hour, then 2 minutes, then 3 seconds, and no milliseconds.
        var x = remaining / millisInDay
        if (x > 0)
            days = x
        remaining %= millisInDay

        x = remaining / millisInHour
        if (x > 0)
            hours = x
        remaining %= millisInHour

        x = remaining / millisInMinute
        if (x > 0)
            minutes = x
        remaining %= millisInMinute

        x = remaining / millisInSecond
        if (x > 0)
            seconds = x
        remaining %= millisInSecond

        if (remaining > 0) {
            milliseconds = remaining
        }

        // Only positive parts are written, from days down to milliseconds, each with a plural unit
        // word such as "1 hours".
        if (days > 0)
            result += days.toString() + " days"
        if (hours > 0)
            result += " " + hours.toString() + " hours"
        if (minutes > 0)
            result += " " + minutes.toString() + " minutes"
        if (seconds > 0)
            result += " " + seconds.toString() + " seconds"
        if (milliseconds > 0)
            result += " " + milliseconds.toString() + " milliseconds"

        return result

    }

    fun toMillis(): Long {
        return timeUnit.toMillis(time)
    }

    /**
     * TimeUnit conversions truncate, so 1500 ms gives 1 second here.
     */
    fun toSeconds(): Long {
        return timeUnit.toSeconds(time)
    }

    fun toMinutes(): Long {
        return timeUnit.toMinutes(time)
    }

    fun toHours(): Long {
        return timeUnit.toHours(time)
    }

    fun toDays(): Long {
        return timeUnit.toDays(time)
    }

    // operators
    operator fun plus(other: Time): Time {
        // The result is always in milliseconds, whatever the units of the operands.
        var time = toMillis()
        time += other.toMillis()
        return Time(time, TimeUnit.MILLISECONDS)
    }

    operator fun minus(other: Time): Time {
        val time = (toMillis() - other.toMillis())
        return Time(time, TimeUnit.MILLISECONDS)
    }

    operator fun compareTo(other: Time): Int {
        return toMillis().compareTo(other.toMillis())
    }

    override fun equals(other: Any?): Boolean {
        if (other is Time) {
            return toMillis() == other.toMillis()
        }

        return false
    }

    override fun hashCode(): Int {
        return toMillis().hashCode()
    }

    override fun toString(): String {
        return toMillis().toString()
    }

    /**
     * Keeps the original unit, unlike plus and minus.
     */
    fun abs(): Time {
        return Time(Math.abs(time), timeUnit)
    }
}
