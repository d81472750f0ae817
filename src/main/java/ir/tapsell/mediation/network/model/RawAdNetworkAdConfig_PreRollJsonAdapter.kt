/*
 * Maps JSON objects to RawAdNetworkAdConfig.PreRoll values and back through Moshi. Five keys are
 * decoded with delegate adapters. adNetwork, zoneId, gapTime and timeout are required, while
 * options alone has a default, tracked by a single bit in a mask. After the object closes,
 * fromJson uses the plain constructor when options was present and otherwise a cached reflective
 * defaults constructor. toJson emits all five fields in table order.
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

internal class RawAdNetworkAdConfig_PreRollJsonAdapter(moshi: Moshi) :
    JsonAdapter<RawAdNetworkAdConfig.PreRoll>() {
    /**
     * The indexes returned by selectName follow this order, so the when cases 0 to 4 depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "gapTime")

    /**
     * Decodes the general AdOptions type, unlike the Native adapter, which uses AdOptions.Native.
     */
    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
        emptySet(), "options")

    /**
     * Filled on first use and then reused; a concurrent first call may look it up twice, with both
     * threads storing an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkAdConfig.PreRoll>? = null

    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.PreRoll {
        reader.beginObject()
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        // Each cleared bit marks a parameter with a default value that was read
        var mask0 = -1
        // Duplicate keys overwrite earlier values; a JSON null for any known key throws instead of
        // using a default.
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
                    options = (optionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options_", "options", reader))
                    // Bit 4 matches options, the fifth constructor parameter; clearing it turns -1
                    // into -17.
                    mask0 = mask0 and 0x10.inv()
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
        if (mask0 == -17) {
            // Only reached when options was read, so the cast is applied to a non-null value and
            // succeeds.
            return RawAdNetworkAdConfig.PreRoll(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options = options as AdOptions
            )
        } else {
            // Use the synthetic defaults constructor so missing values take their defaults
            val localConstructor: Constructor<RawAdNetworkAdConfig.PreRoll> = this.constructorRef
                ?: RawAdNetworkAdConfig.PreRoll::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Time::class.java, Time::class.java,
                    AdOptions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // When options is absent the mask stays -1 with bit 4 set, so the constructor swaps
            // the passed null for its declared default. Required fields still throw if they are
            // absent. The final null fills the marker slot.
            return localConstructor.newInstance(
                adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.PreRoll?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field, options included, without dropping defaulted values.
        writer.beginObject()
        writer.name("adNetwork")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 50 is exactly the length of the text built here.
        return StringBuilder(50).apply {
            append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.PreRoll").append(')')
        }.toString()
    }
}
