/*
 * Converts WaterfallResponse.Interstitial to and from JSON with two required keys, waterfallId and
 * waterfall. waterfall holds an array of RawAdNetworkAdConfig.Interstitial entries. No parameter
 * has a default, so there is no mask or reflective constructor, and missing keys are reported only
 * after the whole object has been consumed. Writing emits the same two keys and nothing else.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
internal class WaterfallResponse_InterstitialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WaterfallResponse.Interstitial>() {
  /**
   * Positions 0 and 1 here match the when branches in fromJson, so reordering the names would swap
   * the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "waterfallId")

  private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Interstitial>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RawAdNetworkAdConfig.Interstitial::class.java), emptySet(), "waterfall")

  override fun fromJson(reader: JsonReader): WaterfallResponse.Interstitial {
    var waterfallId: String? = null
    var waterfall: List<RawAdNetworkAdConfig.Interstitial>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails immediately, while a missing key fails only after endObject.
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
    // Example: {"waterfall":[]} without waterfallId reaches this call with a null waterfallId and
    // throws from missingProperty.
    return WaterfallResponse.Interstitial(
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
        waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
    )
  }

  /**
   * adType is fixed by the subclass and never appears in the written JSON.
   */
  override fun toJson(writer: JsonWriter, value: WaterfallResponse.Interstitial?) {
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
   * Capacity 52 is the exact length: 21 prefix characters, 30 for the type name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Interstitial").append(')') }
}
