/*
 * Reads and writes WaterfallResponse.Banner as a JSON object with waterfallId and a waterfall
 * array of RawAdNetworkAdConfig.Banner entries. Both keys are required and neither has a default,
 * so fromJson needs no mask and calls the constructor directly. The list elements go through
 * whatever adapter Moshi supplies for the Banner config type.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
internal class WaterfallResponse_BannerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WaterfallResponse.Banner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "waterfallId")

  /**
   * The parameterized List type makes Moshi build a collection adapter that hands each element to
   * the Banner config adapter.
   */
  private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Banner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RawAdNetworkAdConfig.Banner::class.java), emptySet(), "waterfall")

  override fun fromJson(reader: JsonReader): WaterfallResponse.Banner {
    var waterfallId: String? = null
    var waterfall: List<RawAdNetworkAdConfig.Banner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order; unknown keys are skipped, and a repeated key keeps its last
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        1 -> {
          waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall", "waterfall",
              reader)
        }
      }
    }
    reader.endObject()
    // Example: {"waterfallId":"w1","waterfall":[]} gives a Banner with an empty list, which is
    // accepted; leaving out either key throws from missingProperty.
    return WaterfallResponse.Banner(
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
        waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WaterfallResponse.Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("waterfall")
    waterfallAdapter.toJson(writer, value.waterfall)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length: 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Banner").append(')') }
}
