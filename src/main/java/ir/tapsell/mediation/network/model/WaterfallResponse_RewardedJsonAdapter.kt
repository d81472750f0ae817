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
 * waterfallId and waterfall are both mandatory. An explicit null throws at the point it is read,
 * and an omitted name throws once the object has ended.
 */
class WaterfallResponse_RewardedJsonAdapter(moshi: L) : r_2<WaterfallResponse.Rewarded>() {
    val options: v_2 = v_2.a("waterfallId", "waterfall")
    val stringAdapter: r_2<String> = AdJsonAdapters.adapter(moshi, String::class.java, "waterfallId", "moshi.adapter(String::cl…t(),\n      \"waterfallId\")")
    val listAdapter: r_2<List<RawAdNetworkAdConfig.Rewarded>> = moshi.b(S_2.f(List::class.java,RawAdNetworkAdConfig.Rewarded::class.java),  emptySet(), "waterfall")

    override fun fromJson(reader: x_2): WaterfallResponse.Rewarded {
        reader.beginObject()
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Rewarded>? = null

        while (reader.hasNext()) {
            when (reader.r(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.x()
                    reader.skipValue()
                }

                0 -> {
                    // When a name appears twice, the second value overwrites the first.
                    waterfallId = this.stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw f_2.l("waterfallId", "waterfallId", reader)
                    }
                }

                1 -> {
                    // Only null fails. An empty array passes and yields a waterfall with no
                    // entries.
                    waterfall = this.listAdapter.fromJson(reader)
                    if (waterfall == null) {
                        throw f_2.l("waterfall", "waterfall", reader)
                    }
                }
            }
        }

        reader.endObject()
        // The missing-field checks run in this order, so if both are absent the error reports
        // waterfallId alone.
        if (waterfallId == null) {
            throw f_2.f("waterfallId", "waterfallId", reader)
        } else if (waterfall == null) {
            throw f_2.f("waterfall", "waterfall", reader)
        } else {
            return WaterfallResponse.Rewarded(waterfallId, waterfall)
        }
    }

    override fun toJson(writer: D_2, value: WaterfallResponse.Rewarded?) {
        // A null value throws rather than producing JSON null.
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
        return AdStrings.text(48, "GeneratedJsonAdapter(WaterfallResponse.Rewarded)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
