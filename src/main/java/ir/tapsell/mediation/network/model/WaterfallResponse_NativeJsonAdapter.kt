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
 * Both fields are required. An explicit JSON null fails as soon as it is read, and an absent name
 * fails only after the whole object has been consumed.
 */
class WaterfallResponse_NativeJsonAdapter(moshi: L) : r_2<WaterfallResponse.Native>() {
    val options: v_2 = v_2.a("waterfallId", "waterfall")
    val stringAdapter: r_2<String> = AdJsonAdapters.adapter(moshi, String::class.java, "waterfallId", "moshi.adapter(String::cl…t(),\n      \"waterfallId\")")
    val listAdapter: r_2<List<RawAdNetworkAdConfig.Native>> = moshi.b(S_2.f(List::class.java, RawAdNetworkAdConfig.Native::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: x_2): WaterfallResponse.Native {
        reader.beginObject()
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Native>? = null

        while (reader.hasNext()) {
            when (reader.r(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.x()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated name overwrites the earlier value, so the last occurrence wins.
                    waterfallId = this.stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw f_2.l("waterfallId", "waterfallId", reader)
                    }
                }

                1 -> {
                    // An empty array is not null, so it is accepted as an empty waterfall.
                    waterfall = this.listAdapter.fromJson(reader)
                    if (waterfall == null) {
                        throw f_2.l("waterfall", "waterfall", reader)
                    }
                }
            }
        }

        reader.endObject()
        // waterfallId is checked first, so when both fields are missing only waterfallId is
        // reported.
        if (waterfallId == null) {
            throw f_2.f("waterfallId", "waterfallId", reader)
        } else if (waterfall == null) {
            throw f_2.f("waterfall", "waterfall", reader)
        } else {
            return WaterfallResponse.Native(waterfallId, waterfall)
        }
    }

    override fun toJson(writer: D_2, value: WaterfallResponse.Native?) {
        // A null value is rejected instead of being written as JSON null.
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
        return AdStrings.text(46, "GeneratedJsonAdapter(WaterfallResponse.Native)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
