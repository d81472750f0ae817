/*
 * Reads and writes Event.Closure as a JSON object with the keys suggestionId, time, id and
 * completionState, where suggestionId maps to adId and completionState is a JSON array of
 * booleans. fromJson clears bits in an int mask as time and id are read. When both were present,
 * it calls the internal constructor directly. Otherwise it hands the mask to a synthetic
 * constructor, found by reflection, so that now() and a generated id fill whatever is missing.
 * adId and completionState must always be present, and any known key given as JSON null throws.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.core.utils.common.Time

import java.lang.reflect.Constructor

internal class Event_ClosureJsonAdapter(moshi: Moshi) : JsonAdapter<Event.Closure>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("suggestionId", "time", "id", "completionState")

    /**
     * One String adapter serves both adId and id.
     */
    private val adIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adId")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "time")

    /**
     * Requests List<Boolean> with boxed Boolean elements, because the type argument of a generic
     * list cannot be a primitive.
     */
    private val completionStateAdapter: JsonAdapter<List<Boolean>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType),
                    emptySet(), "completionState")

    @Volatile
    private var constructorRef: Constructor<Event.Closure>? = null

    public override fun toString(): String =
            buildString(35) { append("GeneratedJsonAdapter(Event.Closure)") }

    public override fun fromJson(reader: JsonReader): Event.Closure {
        var adId: String? = null
        var time: Time? = null
        var id: String? = null
        var completionState: List<Boolean>? = null
        // Bits 2 and 4 stay set while time and id still need their default values
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> adId = adIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
                        "suggestionId", reader)
                1 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                            reader)
                    // Clears bit value 2, which belongs to parameter index 1, time, so the value
                    // read here is kept.
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = adIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit value 4, which belongs to parameter index 2, id, so no new id is
                    // generated.
                    mask = mask and 4.inv()
                }
                // An empty array [] is accepted and gives an empty list. Only a null value for the
                // whole key throws.
                3 -> completionState = completionStateAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("completionState", "completionState", reader)
            }
        }
        reader.endObject()
        // If the JSON has id but no time, the mask is -1 with bit value 4 cleared, which is -5.
        // That is not -7, so the reflective path runs and now() supplies time.
        if (mask == -7) {
            // Every defaulted value was read, so the constructor can be called directly
            return Event.Closure(
                    adId = adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                    time = time as Time,
                    id = id as String,
                    completionState = completionState ?: throw Util.missingProperty("completionState",
                            "completionState", reader)
            )
        }
        // Missing values are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<Event.Closure> = constructorRef
                ?: Event.Closure::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Because of erasure, the lookup above names List rather than List<Boolean>. A null time
        // or id reaches the constructor only with its bit set, so the Kotlin default replaces it.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                time,
                id,
                completionState ?: throw Util.missingProperty("completionState", "completionState",
                        reader),
                mask,
                null
        )
    }

    /**
     * Writes every key, including a generated time and id. Reading the output back yields an equal
     * Closure, because equality depends only on id.
     */
    public override fun toJson(writer: JsonWriter, value_: Event.Closure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestionId")
        adIdAdapter.toJson(writer, value_.adId)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("id")
        adIdAdapter.toJson(writer, value_.id)
        writer.name("completionState")
        completionStateAdapter.toJson(writer, value_.completionState)
        writer.endObject()
    }
}
