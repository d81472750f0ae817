/*
 * Reads and writes RawAdNetworkAdConfig.Rewarded as JSON with Moshi, using the same pattern as the
 * PreRoll adapter. The four identity and timing fields must appear and must not be null, while
 * options may be omitted and then takes its declared default. A one-bit mask set during parsing
 * decides between the direct constructor and a reflective defaults constructor that is cached
 * after its first lookup. Serialization always writes all five keys.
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

internal class RawAdNetworkAdConfig_RewardedJsonAdapter(moshi: Moshi) :
    JsonAdapter<RawAdNetworkAdConfig.Rewarded>() {
    /**
     * The position of each name here is the case number handled in fromJson, so reordering this
     * list requires renumbering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "gapTime")

    /**
     * Typed as plain AdOptions, so any subtype the registered Moshi adapter produces is accepted.
     */
    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
        emptySet(), "options")

    /**
     * Stays null until a payload omits options; later reads reuse the stored constructor instead
     * of repeating the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkAdConfig.Rewarded>? = null

    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Rewarded {
        reader.beginObject()
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        // Each cleared bit marks a parameter with a default value that was read
        var mask0 = -1
        // Keys may come in any order; repeating a key replaces the earlier value, and a null for
        // any known key throws.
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
                    // Clearing bit 4 marks options as supplied, so a complete payload ends with
                    // mask -17.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Keys outside the table are skipped together with their values, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with default values were present in the JSON
        if (mask0 == -17) {
            // A mask of -17 guarantees options was assigned a non-null value, which is why the
            // cast holds.
            return RawAdNetworkAdConfig.Rewarded(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options = options as AdOptions
            )
        } else {
            // Use the synthetic defaults constructor so missing values take their defaults
            val localConstructor: Constructor<RawAdNetworkAdConfig.Rewarded> = this.constructorRef
                ?: RawAdNetworkAdConfig.Rewarded::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Time::class.java, Time::class.java,
                    AdOptions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Entered when options was missing: bit 4 is still set in the mask, telling the
            // constructor to use its own default for the null passed in. The trailing null
            // occupies the marker parameter.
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

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Rewarded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted values are written as well, so the output always carries all five keys.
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
        // 51 matches the exact length of the text built here.
        return StringBuilder(51).apply {
            append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Rewarded").append(')')
        }.toString()
    }
}
