/*
 * Reads and writes AdOptions.Native as a JSON object with one autoPlay key, using Moshi. fromJson
 * walks the object and records in a bit mask whether autoPlay was seen. It then calls the primary
 * constructor directly, or, when the key is absent, the Kotlin defaults constructor, which it
 * finds by reflection and caches in constructorRef. toJson always writes the autoPlay key and
 * rejects a null value.
 */
package ir.tapsell.mediation.adnetwork

import ir.tapsell.mediation.ad.AdJsonAdapters

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class AdOptions_NativeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdOptions.Native>() {
    /**
     * selectName returns index 0 for autoPlay and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("autoPlay")

    private val booleanAdapter: JsonAdapter<Boolean> = AdJsonAdapters.adapter(moshi, Boolean::class.java, "autoPlay", "moshi.adapter(Boolean::c\u2026ySet(),\n      \"autoPlay\")")

    @Volatile
    private var constructorRef: Constructor<AdOptions.Native>? = null

    override fun fromJson(reader: JsonReader): AdOptions.Native {
        // This false only reaches the defaults constructor when autoPlay is absent, and it is
        // ignored there because bit 0 stays set.
        var result0: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = booleanAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("autoPlay", "autoPlay", reader)
                    }
                    // Clearing bit 0 marks autoPlay as read: -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an empty object {} leaves mask0 at -1, so the reflective branch runs and the
        // data class default for autoPlay applies.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdOptions.Native(
                autoPlay = result0!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask marks which
            // parameters were read
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                AdOptions.Native::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                result0,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdOptions.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("autoPlay")
        booleanAdapter.toJson(writer, value_.autoPlay)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AdOptions.Native").append(')')
    }
}
