/*
 * Turns the JSON object that carries the ad networks list into an AdNetworksConfigResponse, and
 * writes it back. fromJson walks the object's keys once, matches them against options and hands
 * the value under adNets to the list adapter; toJson writes that one key.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AdNetworksConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdNetworksConfigResponse>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("adNets")


  /**
   * Element adapter for the list, fetched once from the Moshi passed in so that every parse reuses
   * it.
   */
  @JvmField
  public val adNetworksAdapter: JsonAdapter<List<RawAdNetworkConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RawAdNetworkConfig::class.java),
      emptySet(), "adNetworks")


  override fun fromJson(reader: JsonReader): AdNetworksConfigResponse {
    var adNetworks: List<RawAdNetworkConfig>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under adNets fails here, while a key that never appears fails after the
        // loop through missingProperty.
        0 -> adNetworks = adNetworksAdapter.fromJson(reader) ?:
            throw unexpectedNull("adNetworks", "adNets", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return AdNetworksConfigResponse(
        adNetworks = adNetworks ?: throw missingProperty("adNetworks", "adNets", reader)
    )
  }

  /**
   * Only a null value is rejected; any non-null value always writes the adNets key.
   */
  override fun toJson(writer: JsonWriter, value: AdNetworksConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNets")
    adNetworksAdapter.toJson(writer, value.adNetworks)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AdNetworksConfigResponse").append(')') }
}
