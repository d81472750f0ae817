/*
 * Reads and writes WaterfallResponse.PreRoll as a two-field JSON object: "waterfallId" as a string
 * and "waterfall" as an array of pre-roll ad-network configs. fromJson keeps each field in a local
 * nullable while it scans names in any order and skips unknown keys. It builds the object only
 * when both fields were set. toJson writes the same two keys in a fixed order. The delegate
 * adapters are created once per instance and shared by all calls.
 */
package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.AdStrings
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
internal class WaterfallResponse_PreRollJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.PreRoll>() {
    /**
     * The when below matches on each name's position here: index 0 feeds waterfallId and index 1
     * feeds waterfall.
     */
    val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")
    val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "waterfallId", "moshi.adapter(String::cl…t(),\n      \"waterfallId\")")
    /**
     * Elements are decoded by the Moshi instance's adapter for RawAdNetworkAdConfig.PreRoll.
     */
    val listAdapter: JsonAdapter<List<RawAdNetworkAdConfig.PreRoll>> = moshi.adapter(Types.newParameterizedType(List::class.java, RawAdNetworkAdConfig.PreRoll::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): WaterfallResponse.PreRoll {
        reader.beginObject()
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.PreRoll>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    waterfallId = this.stringAdapter.fromJson(reader)
                    // An explicit null for waterfallId fails at once, while a repeated key simply
                    // overwrites the earlier value.
                    if (waterfallId == null) {
                        throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                    }
                }

                1 -> {
                    waterfall = this.listAdapter.fromJson(reader)
                    if (waterfall == null) {
                        throw Util.unexpectedNull("waterfall", "waterfall", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Example: {"waterfallId": "w1"} ends with waterfall still null, so the next branch throws
        // missingProperty for waterfall.
        if (waterfallId == null) {
            throw Util.missingProperty("waterfallId", "waterfallId", reader)
        } else if (waterfall == null) {
            throw Util.missingProperty("waterfall", "waterfall", reader)
        } else {
            return WaterfallResponse.PreRoll(waterfallId, waterfall)
        }
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.PreRoll?) {
        if (value == null) {
            // Writing a null PreRoll throws instead of emitting JSON null, so nullable values need
            // the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("waterfallId")
            this.stringAdapter.toJson(writer, value.waterfallId)
            writer.name("waterfall")
            this.listAdapter.toJson(writer, value.waterfall)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return AdStrings.build(47, "GeneratedJsonAdapter(WaterfallResponse.PreRoll)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
