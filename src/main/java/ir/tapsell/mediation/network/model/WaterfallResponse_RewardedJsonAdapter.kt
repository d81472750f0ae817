/*
 * Serializes WaterfallResponse.Rewarded to a JSON object of "waterfallId" and "waterfall", where
 * the list holds rewarded ad-network configs, and parses it back. Parsing accepts the keys in any
 * order and drops any others. It rejects explicit nulls during the scan and missing keys after
 * endObject. Writing emits waterfallId first. The string and list adapters are looked up from the
 * Moshi instance once, at construction.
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
internal class WaterfallResponse_RewardedJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.Rewarded>() {
    /**
     * These indexes drive the when in fromJson, so they must stay in step with its 0 and 1
     * branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")
    val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "waterfallId", "moshi.adapter(String::cl…t(),\n      \"waterfallId\")")
    /**
     * The parameterized List type lets Moshi choose its collection adapter, which then parses each
     * element as RawAdNetworkAdConfig.Rewarded.
     */
    val listAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Rewarded>> = moshi.adapter(Types.newParameterizedType(List::class.java,RawAdNetworkAdConfig.Rewarded::class.java),  emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): WaterfallResponse.Rewarded {
        reader.beginObject()
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Rewarded>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    waterfallId = this.stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                    }
                }

                1 -> {
                    // A later duplicate "waterfall" key replaces the list that was read earlier.
                    waterfall = this.listAdapter.fromJson(reader)
                    if (waterfall == null) {
                        // A key that is present but null fails here; a missing key fails only
                        // after the whole object is read.
                        throw Util.unexpectedNull("waterfall", "waterfall", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Example: {} reaches this point with both fields null and reports waterfallId, because it
        // is checked before waterfall.
        if (waterfallId == null) {
            throw Util.missingProperty("waterfallId", "waterfallId", reader)
        } else if (waterfall == null) {
            throw Util.missingProperty("waterfall", "waterfall", reader)
        } else {
            return WaterfallResponse.Rewarded(waterfallId, waterfall)
        }
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.Rewarded?) {
        if (value == null) {
            // toJson refuses null, and the message points callers to nullSafe for nullable values.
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
        return AdStrings.build(48, "GeneratedJsonAdapter(WaterfallResponse.Rewarded)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
