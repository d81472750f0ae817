/*
 * Converts WaterfallResponse.Native to and from a JSON object with a string "waterfallId" and an
 * array "waterfall" of native ad-network configs, and ignores any other keys. Reading walks the
 * object's names once and hands each known value to the string or list adapter. Only after the
 * object closes does it check that both fields appeared. Writing emits waterfallId and then
 * waterfall. Both delegate adapters are resolved once in the constructor and reused by every call.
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
internal class WaterfallResponse_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.Native>() {
    /**
     * selectName returns the position of a matching name, so 0 means waterfallId and 1 means
     * waterfall; reordering these names without changing the when branches would swap the fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")
    val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "waterfallId", "moshi.adapter(String::cl…t(),\n      \"waterfallId\")")
    /**
     * Each array element is parsed by whatever adapter this Moshi instance supplies for
     * RawAdNetworkAdConfig.Native, with no qualifier annotations.
     */
    val listAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Native>> = moshi.adapter(Types.newParameterizedType(List::class.java, RawAdNetworkAdConfig.Native::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): WaterfallResponse.Native {
        reader.beginObject()
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Native>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    waterfallId = this.stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        // A key that is present with a null value fails here at once, unlike an
                        // absent key, which is caught only after the loop.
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
        // Example: {"waterfall": []} leaves waterfallId null, so this throws missingProperty for
        // it; an empty array still counts as present.
        if (waterfallId == null) {
            throw Util.missingProperty("waterfallId", "waterfallId", reader)
        } else if (waterfall == null) {
            throw Util.missingProperty("waterfall", "waterfall", reader)
        } else {
            return WaterfallResponse.Native(waterfallId, waterfall)
        }
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.Native?) {
        if (value == null) {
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
        return AdStrings.build(46, "GeneratedJsonAdapter(WaterfallResponse.Native)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
