package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.AdStrings
import l4.D_2
import l4.L
import l4.S_2
import l4.r_2
import l4.v_2
import l4.x_2
import m4.f_2

/**
 * Both fields are required. A JSON null for either fails immediately, while a missing name fails
 * only after the closing brace has been read.
 */
class WaterfallResponse_PreRollJsonAdapter(moshi: L) : r_2<WaterfallResponse.PreRoll>() {
    val options: v_2 = v_2.a("waterfallId", "waterfall")
    val stringAdapter: r_2<String> = AdJsonAdapters.adapter(moshi, String::class.java, "waterfallId", "moshi.adapter(String::cl…t(),\n      \"waterfallId\")")
    val listAdapter: r_2<List<RawAdNetworkAdConfig.PreRoll>> = moshi.b(S_2.f(List::class.java, RawAdNetworkAdConfig.PreRoll::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: x_2): WaterfallResponse.PreRoll {
        reader.beginObject()
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.PreRoll>? = null

        while (reader.hasNext()) {
            when (reader.r(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.x()
                    reader.skipValue()
                }

                0 -> {
                    // Duplicate names are not rejected. Each one replaces the previous value, so
                    // the last one is kept.
                    waterfallId = this.stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw f_2.l("waterfallId", "waterfallId", reader)
                    }
                }

                1 -> {
                    // An empty waterfall array is accepted, because only null is refused here.
                    waterfall = this.listAdapter.fromJson(reader)
                    if (waterfall == null) {
                        throw f_2.l("waterfall", "waterfall", reader)
                    }
                }
            }
        }

        reader.endObject()
        // waterfallId is checked before waterfall, so when both are missing the error names only
        // waterfallId.
        if (waterfallId == null) {
            throw f_2.f("waterfallId", "waterfallId", reader)
        } else if (waterfall == null) {
            throw f_2.f("waterfall", "waterfall", reader)
        } else {
            return WaterfallResponse.PreRoll(waterfallId, waterfall)
        }
    }

    override fun toJson(writer: D_2, value: WaterfallResponse.PreRoll?) {
        // Null is refused here, not serialized as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.d()
            writer.u("waterfallId")
            this.stringAdapter.toJson(writer, value.waterfallId)
            writer.u("waterfall")
            this.listAdapter.toJson(writer, value.waterfall)
            writer.o()
        }
    }

    override fun toString(): String {
        return AdStrings.text(47, "GeneratedJsonAdapter(WaterfallResponse.PreRoll)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
