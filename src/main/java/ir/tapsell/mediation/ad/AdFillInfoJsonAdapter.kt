/*
 * Converts AdFillInfo to and from a JSON object whose keys match its constructor parameter names,
 * handing each field to an adapter obtained once from the given Moshi instance. Reading gathers
 * values into nullable locals in any key order and skips unknown keys. It builds the object only
 * after the closing brace, so a required key that is absent or null throws instead of yielding a
 * partial value. subNetwork is the only field allowed to be missing or null. Writing emits all
 * nine keys in a fixed order and rejects a null root value.
 */
package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.utils.NetworkType

internal class AdFillInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdFillInfo>() {
  /**
   * Key table for selectName: each name's position is the index the when branches in fromJson
   * match on, so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "zoneId", "waterfallId", "type", "adNetwork", "subNetwork", "requestResponseLatency",
      "connectionType", "options")

  /**
   * Shared by requestId, zoneId and waterfallId; the callers reject a null result, not this
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, emptySet(),
      "type")

  private val adNetworkNameAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val connectionTypeAdapter: JsonAdapter<NetworkType> =
      moshi.adapter(NetworkType::class.java, emptySet(), "connectionType")

  private val adOptionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AdFillInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFillInfo {
    var requestId: String? = null
    var zoneId: String? = null
    var waterfallId: String? = null
    var type: AdType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var connectionType: NetworkType? = null
    var options_: AdOptions? = null
    reader.beginObject()
    // Each branch just reassigns its local, so a key that appears twice keeps its last value.
    while (reader.hasNext()) {
      // selectName returns the index of the matching entry in options, or -1 for a name not in the
      // table.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value, including any nested object or array, must be consumed so the reader
          // stops at the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails at read time, so {"requestId": null} throws before any later
          // key is read.
          requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId", reader)
        }
        2 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        3 -> {
          type = adTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        4 -> {
          adNetwork = adNetworkNameAdapter.fromJson(reader) ?: throw unexpectedNull("adNetwork",
              "adNetwork", reader)
        }
        5 -> {
          // No null check, so both "subNetwork": null and an absent key leave subNetwork null in
          // the result.
          subNetwork = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?:
              throw unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        7 -> {
          connectionType = connectionTypeAdapter.fromJson(reader) ?:
              throw unexpectedNull("connectionType", "connectionType", reader)
        }
        8 -> {
          options_ = adOptionsAdapter.fromJson(reader) ?: throw unexpectedNull("options_", "options",
              reader)
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a missing required key is reported only here: an object lacking
    // zoneId throws missingProperty for zoneId even when every other key was valid.
    return AdFillInfo(
        requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
        zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
        waterfallId = waterfallId ?: throw missingProperty("waterfallId",
            "waterfallId", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        adNetwork = adNetwork ?: throw missingProperty("adNetwork", "adNetwork", reader),
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency ?:
            throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        connectionType = connectionType ?:
            throw missingProperty("connectionType", "connectionType", reader),
        options = options_ ?: throw missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdFillInfo?) {
    // A null root value must be handled by wrapping with nullSafe(); this adapter itself never
    // writes a top-level JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("type")
    adTypeAdapter.toJson(writer, value_.type)
    writer.name("adNetwork")
    adNetworkNameAdapter.toJson(writer, value_.adNetwork)
    // The key is always written; whether a null subNetwork pair reaches the output depends on the
    // writer's serializeNulls setting.
    writer.name("subNetwork")
    nullableStringAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("connectionType")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("options")
    adOptionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
