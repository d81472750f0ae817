/*
 * Converts Event.Failure to and from a JSON object with the keys suggestionId, time, id and
 * message. Reading walks the object once. Any key that matches is parsed by a shared string or
 * Time adapter, and an unknown key is skipped. A bit mask records which of time and id were
 * present, and it decides whether the plain constructor can be used or the default-filling one is
 * needed. Writing always emits all four keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Event_FailureJsonAdapter(moshi: Moshi) : JsonAdapter<Event.Failure>() {

    /**
     * JSON names; `suggestionId` is read into the ad id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id",
            "message")

    /**
     * A single String adapter is reused for adId, id and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "adId")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
            "time")

    /**
     * Starts as null and holds the reflected default-argument constructor after its first lookup,
     * so later reads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Event.Failure>? = null

    /**
     * The capacity of 35 is the exact length of "GeneratedJsonAdapter(Event.Failure)": 21 + 13 +
     * 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Event.Failure").append(')')
    }

    override fun fromJson(reader: JsonReader): Event.Failure {
        var adId: String? = null
        var time: Time? = null
        var id: String? = null
        var message: String? = null
        // All bits start set. Reading time clears bit 2 and reading id clears bit 4, so a set bit
        // means that Kotlin constructor parameter takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a key that is present throws at once instead of
                // falling back to a default.
                0 -> adId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adId", "suggestionId", reader)
                1 -> {
                    time = this.timeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> message = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown keys are consumed so the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 and 4 cleared is -7, so both time and id were read and the casts below
        // hold. If only time was read, the mask is -3 and id falls back to its default.
        if (mask0 == -7) {
            return Event.Failure(
                    adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                    time as Time,
                    id as String,
                    message ?: throw Util.missingProperty("message", "message", reader)
            )
        } else {
            // The trailing Int is the mask and the marker argument is passed as null, which is the
            // calling convention of Kotlin's synthetic default-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: Event.Failure::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                    time,
                    id,
                    message ?: throw Util.missingProperty("message", "message", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Event.Failure?) {
        // A null value is rejected here, so a nullable value can only be written through nullSafe.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestionId")
        this.stringAdapter.toJson(writer, `value`.adId)
        writer.name("time")
        this.timeAdapter.toJson(writer, `value`.time)
        writer.name("id")
        this.stringAdapter.toJson(writer, `value`.id)
        writer.name("message")
        this.stringAdapter.toJson(writer, `value`.message)
        writer.endObject()
    }
}
