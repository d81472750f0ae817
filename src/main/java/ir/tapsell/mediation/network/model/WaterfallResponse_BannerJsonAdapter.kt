package ir.tapsell.mediation.network.model

import l4.D_2
import l4.L
import l4.S_2
import l4.r_2
import l4.v_2
import l4.x_2
import m4.f_2

/**
 * There are no defaulted parameters, so the primary constructor is called directly, with no mask
 * or cached constructor.
 */
internal class WaterfallResponse_BannerJsonAdapter(
  moshi: L,
) : r_2<WaterfallResponse.Banner>() {
  private val options: v_2 = v_2.a("waterfallId", "waterfall")

  private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(),
      "waterfallId")

  private val waterfallAdapter: r_2<List<RawAdNetworkAdConfig.Banner>> =
      moshi.b(S_2.f(List::class.java,
      RawAdNetworkAdConfig.Banner::class.java), emptySet(), "waterfall")

  override fun fromJson(reader: x_2): WaterfallResponse.Banner {
    var waterfallId: String? = null
    var waterfall: List<RawAdNetworkAdConfig.Banner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped, and a repeated key keeps its last value.
      when (reader.r(options)) {
        -1 -> {
          reader.x()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws at once, while an absent key throws only after endObject.
          waterfallId = stringAdapter.fromJson(reader) ?: throw f_2.l("waterfallId",
              "waterfallId", reader)
        }
        1 -> {
          waterfall = waterfallAdapter.fromJson(reader) ?: throw f_2.l("waterfall", "waterfall",
              reader)
        }
      }
    }
    reader.endObject()
    return WaterfallResponse.Banner(
        waterfallId = waterfallId ?: throw f_2.f("waterfallId", "waterfallId", reader),
        waterfall = waterfall ?: throw f_2.f("waterfall", "waterfall", reader)
    )
  }

  override fun toJson(writer: D_2, value: WaterfallResponse.Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.u("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.u("waterfall")
    waterfallAdapter.toJson(writer, value.waterfall)
    writer.o()
  }

  /**
   * 46 is 21 plus 24 for "WaterfallResponse.Banner" plus 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Banner").append(')') }
}
