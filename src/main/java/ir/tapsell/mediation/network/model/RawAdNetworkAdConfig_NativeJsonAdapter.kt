/*
 * Converts between JSON objects and RawAdNetworkAdConfig.Native values with Moshi. fromJson reads
 * the object's keys once, matches each against a fixed name table and decodes its value with a
 * per-type delegate adapter. It also records in a bit mask which of the two defaulted parameters
 * appeared. It then builds the result through the plain constructor when both were read, or
 * otherwise through Kotlin's defaults constructor, found by reflection and cached. toJson writes
 * all six fields back in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor

internal class RawAdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) :
    JsonAdapter<RawAdNetworkAdConfig.Native>() {
    /**
     * selectName returns the position in this list, so the when cases 0 to 5 in fromJson must stay
     * aligned with this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "nativeVideoOnly", "options")

    /**
     * adNetwork and zoneId share this delegate, just as gapTime and timeout share timeAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "gapTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "nativeVideoOnly")

    private val optionsAdapter: JsonAdapter<AdOptions.Native> = moshi.adapter(AdOptions.Native::class.java,
        emptySet(), "options")

    /**
     * Looked up on the first read that lacks a defaulted field and reused afterwards; volatile so
     * other threads see the cached value, and a race between two first reads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkAdConfig.Native>? = null

    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Native {
        reader.beginObject()
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var nativeVideoOnly: Boolean = false
        var options: AdOptions.Native? = null
        // Each cleared bit marks a parameter with a default value that was read
        var mask0 = -1
        // A key seen twice is decoded twice and the later value wins; an explicit JSON null for
        // any known key throws rather than falling back to a default.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> adNetwork = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adNetwork", "adNetwork", reader))
                1 -> zoneId = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zoneId", "zoneId", reader))
                2 -> gapTime = (timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gapTime", "gapTime", reader))
                3 -> timeout = (timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeout", "timeout", reader))
                4 -> {
                    nativeVideoOnly = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader))
                    // Clears bit 4, which matches parameter position 4, turning -1 into -17.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    options = (optionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options_", "options", reader))
                    // Clears bit 5; with both bits cleared the mask is -17 and ~0x20, which is
                    // -49.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with default values were present in the JSON
        if (mask0 == -49) {
            // Reached only when both bits are cleared, so options holds a decoded non-null value
            // and the cast cannot fail; a missing required field still throws.
            return RawAdNetworkAdConfig.Native(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly = nativeVideoOnly,
                options = options as AdOptions.Native
            )
        } else {
            // Use the synthetic defaults constructor so missing values take their defaults
            val localConstructor: Constructor<RawAdNetworkAdConfig.Native> = this.constructorRef
                ?: RawAdNetworkAdConfig.Native::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Time::class.java, Time::class.java,
                    Boolean::class.javaPrimitiveType, AdOptions.Native::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults. For example, JSON without nativeVideoOnly leaves the mask at -33 with bit
            // 4 set, so the passed false gives way to the default; a missing options passes null
            // with bit 5 set. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly,
                options,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaulted ones included, in the same order as the name table.
        writer.beginObject()
        writer.name("adNetwork")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("nativeVideoOnly")
        booleanAdapter.toJson(writer, value_.nativeVideoOnly)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is the exact length of the resulting text.
        return StringBuilder(49).apply {
            append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Native").append(')')
        }.toString()
    }
}
