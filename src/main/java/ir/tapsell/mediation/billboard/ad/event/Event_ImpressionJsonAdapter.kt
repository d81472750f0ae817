/*
 * Converts Event.Impression to and from a JSON object with the keys suggestionId, time and id.
 * Reading matches each key against the options. A key that matches is parsed by a shared adapter,
 * and an unknown key is skipped. A bit mask tracks whether time and id appeared, which decides
 * between the plain constructor and the default-filling one. Writing emits all three keys in a
 * fixed order.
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

class Event_ImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<Event.Impression>() {

    /**
     * JSON names; `suggestionId` is read into the ad id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id")

    /**
     * The same String adapter parses both adId and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "adId")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
            "time")

    /**
     * Stays null until the first read that lacks time or id, and holds the reflected constructor
     * after that.
     */
    @Volatile
    private var constructorRef: Constructor<Event.Impression>? = null

    /**
     * The capacity of 38 is the exact length of "GeneratedJsonAdapter(Event.Impression)": 21 + 16
     * + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Event.Impression").append(')')
    }

    override fun fromJson(reader: JsonReader): Event.Impression {
        var adId: String? = null
        var id: String? = null
        var time: Time? = null
        // Every bit starts set. Reading time clears bit 2 and reading id clears bit 4, and any bit
        // still set marks a constructor parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a key that is present throws rather than using a default.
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
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -7 means both time and id were read. If only id appeared, the mask is -5 and
        // time takes its default through the reflective path.
        if (mask0 == -7) {
            return Event.Impression(
                    adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                    time as Time,
                    id as String
            )
        } else {
            // The mask and a null marker are passed after the three properties, as the Kotlin
            // synthetic constructor expects.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: Event.Impression::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                    time,
                    id,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Event.Impression?) {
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
        writer.endObject()
    }
}
