package ir.tapsell.mediation.network.model

import l4.D_2
import l4.L
import l4.S_2
import l4.r_2
import l4.v_2
import l4.x_2
import m4.f_2

/**
 * Both fields are required and neither has a default, so construction needs no mask.
 */
internal class WaterfallResponse_InterstitialJsonAdapter(
  moshi: L,
) : r_2<WaterfallResponse.Interstitial>() {
  private val options: v_2 = v_2.a("waterfallId", "waterfall")

  private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(),
      "waterfallId")

  private val waterfallAdapter: r_2<List<RawAdNetworkAdConfig.Interstitial>> =
      moshi.b(S_2.f(List::class.java,
      RawAdNetworkAdConfig.Interstitial::class.java), emptySet(), "waterfall")

  override fun fromJson(reader: x_2): WaterfallResponse.Interstitial {
    var waterfallId: String? = null
    var waterfall: List<RawAdNetworkAdConfig.Interstitial>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.r(options)) {
        -1 -> {
          reader.x()
          reader.skipValue()
        }
        0 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw f_2.l("waterfallId",
              "waterfallId", reader)
        }
        1 -> {
          // An explicit null waterfall throws here. An empty array is not rejected.
          waterfall = waterfallAdapter.fromJson(reader) ?: throw f_2.l("waterfall", "waterfall",
              reader)
        }
      }
    }
    reader.endObject()
    // A missing waterfallId or waterfall throws only here, after the whole object has been
    // consumed.
    return WaterfallResponse.Interstitial(
        waterfallId = waterfallId ?: throw f_2.f("waterfallId", "waterfallId", reader),
        waterfall = waterfall ?: throw f_2.f("waterfall", "waterfall", reader)
    )
  }

  /**
   * Null values are refused. Writing null needs the adapter wrapped as the message says.
   */
  override fun toJson(writer: D_2, value: WaterfallResponse.Interstitial?) {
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
   * 52 is 21 plus 30 for "WaterfallResponse.Interstitial" plus 1 for ')'.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Interstitial").append(')') }
}
