/*
 * Moshi adapter that reads and writes a PlaybackPosition.Start as a JSON object with one delay
 * field, delegating the value to the Time adapter. When delay is absent from the input, it builds
 * the object through the synthetic default-arguments constructor. That constructor is looked up by
 * reflection once and then cached.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor

class TriggerTime_VideoRelative_PlaybackPosition_StartJsonAdapter(moshi: Moshi) :
    JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition.Start>() {

    /**
     * selectName returns 0 for "delay" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delay")

    private val delayAdapter: JsonAdapter<Time> = moshi.adapter(
            Time::class.java,
            emptySet(),
            "delay"
    )

    @Volatile
    private var constructorRef: Constructor<TriggerTime.VideoRelative.PlaybackPosition.Start>? = null

    override fun fromJson(reader: JsonReader): TriggerTime.VideoRelative.PlaybackPosition.Start {
        reader.beginObject()
        var _delay: Time? = null
        // Each cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _delay = delayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "delay", "delay", reader)
                    // Clears bit 0: -1 (0xffffffff) becomes 0xfffffffe, which is -2. A JSON null
                    // for delay throws before this point, so the bit is cleared only for a
                    // non-null value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() } // Unknown name, skip it.
            }
        }
        reader.endObject()
        // Equality with 0xfffffffe means delay was read, so the primary constructor gets it
        // directly. A repeated delay key simply overwrites _delay.
        if (mask0 == 0xfffffffe.toInt()) {
            return TriggerTime.VideoRelative.PlaybackPosition.Start(delay = _delay as Time)
        } else {
            // Missing values fall back to the defaults of the synthetic constructor.
            val localConstructor: Constructor<TriggerTime.VideoRelative.PlaybackPosition.Start> =
                this.constructorRef
                    ?: TriggerTime.VideoRelative.PlaybackPosition.Start::class.java.getDeclaredConstructor(
                            Time::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Here delay was missing, so _delay is null and mask0 is still -1. The set bit 0 tells
            // the synthetic constructor to use the declared default for delay.
            return localConstructor.newInstance(
                    _delay,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TriggerTime.VideoRelative.PlaybackPosition.Start?) {
        // A null value is rejected instead of being written as JSON null.
        value ?: throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("delay")
        delayAdapter.toJson(writer, value.delay)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(70) {
            append("GeneratedJsonAdapter(")
            append("TriggerTime.VideoRelative.PlaybackPosition.Start")
            append(')')
        }
    }
}
