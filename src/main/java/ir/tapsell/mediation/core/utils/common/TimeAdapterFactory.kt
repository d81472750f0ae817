/*
 * Lets Moshi read and write Time fields as plain numbers. create picks one of the five time unit
 * annotations on the field and hands its class to a TimeAdapter. The adapter maps that class to a
 * TimeUnit on each read and to the matching conversion on each write.
 */
package ir.tapsell.mediation.core.utils.common

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/*
Moshi adapter factory for Time values; the unit is taken from a time unit annotation
(milliseconds when none is present).
* */

object TimeAdapterFactory : JsonAdapter.Factory {
    /**
     * These are the annotation classes create recognises; each is matched by class equality.
     */
    private val allTimeUnits: Set<Class<out Annotation>> =
        setOf(Millis::class.java, Seconds::class.java, Minutes::class.java,
            Hours::class.java, Days::class.java)

    class TimeAdapter(private val timeUnit: Any) : JsonAdapter<Time>() {
        override fun fromJson(reader: JsonReader): Time {
            val time = reader.nextLong()
            // A value that is not one of the five annotation classes throws here, which can happen
            // only when TimeAdapter is built directly.
            val finalTimeUnit =  when (timeUnit) {
                Millis::class.java -> TimeUnit.MILLISECONDS
                Seconds::class.java -> TimeUnit.SECONDS
                Minutes::class.java -> TimeUnit.MINUTES
                Hours::class.java -> TimeUnit.HOURS
                Days::class.java -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
            }

            return Time(time, finalTimeUnit)
        }

        override fun toJson(writer: JsonWriter, value: Time?) {
            // Writing truncates, so a Time of 90 seconds under Minutes is written as 1 and reads
            // back as 1 minute.
            writer.value(when (timeUnit) {
                Millis::class.java -> value?.toMillis()
                Seconds::class.java -> value?.toSeconds()
                Minutes::class.java -> value?.toMinutes()
                Hours::class.java -> value?.toHours()
                Days::class.java -> value?.toDays()
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
            })
        }
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null tells Moshi to try other factories for this type.
        if (type != Time::class.java) {
            return null
        }
        // The first recognised annotation in the set's iteration order wins.
        annotations.forEach { anotation ->
            allTimeUnits.forEach { allTimeUnit ->
                if (anotation.annotationClass.java == allTimeUnit) {
                    return TimeAdapter(allTimeUnit)
                }
            }
        }
        return TimeAdapter(Millis::class.java)
    }
}
