/*
 * Converts a Waterfall to and from a JSON object with four required fields. fromJson matches each
 * name against options and reads the value with that field's adapter. Only after the object ends
 * does it build a Waterfall, throwing if any field was absent. toJson writes the same four names
 * in a fixed order.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

internal class WaterfallJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Waterfall>() {
  /**
   * The order here fixes the indices 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "zoneId", "type", "waterfall")
  /**
   * One String adapter serves both id and zoneId.
   */
  private val stringAdapter: JsonAdapter<String> =
      AdJsonAdapters.adapter(moshi, String::class.java, "id",
          "moshi.adapter(String::cl…, emptySet(),\n      \"id\")")
  private val adTypeAdapter: JsonAdapter<AdType> =
      AdJsonAdapters.adapter(moshi, AdType::class.java, "type",
          "moshi.adapter(AdType::cl…emptySet(),\n      \"type\")")
  private val waterfallAdapter: JsonAdapter<List<AdNetworkAdConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AdNetworkAdConfig::class.java), emptySet(), "waterfall")

  override fun fromJson(reader: JsonReader): Waterfall {
    var id_: String? = null
    var zoneId_: String? = null
    var type_: AdType? = null
    var waterfall_: List<AdNetworkAdConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name repeated in the object is read again, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, separately from the field being absent.
          id_ = stringAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          zoneId_ = stringAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
        }
        2 -> {
          type_ = adTypeAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("type", "type", reader)
        }
        3 -> {
          waterfall_ = waterfallAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("waterfall", "waterfall", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are reported only now, so the whole object is consumed before any
    // missingProperty error.
    reader.endObject()
    return Waterfall(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        zoneId = zoneId_ ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        type = type_ ?: throw Util.missingProperty("type", "type", reader),
        waterfall = waterfall_ ?: throw Util.missingProperty("waterfall", "waterfall", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Waterfall?) {
    // This adapter cannot write a null Waterfall; callers that need null must wrap it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("type")
    adTypeAdapter.toJson(writer, value_.type)
    writer.name("waterfall")
    waterfallAdapter.toJson(writer, value_.waterfall)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(Waterfall)")
  }
}
