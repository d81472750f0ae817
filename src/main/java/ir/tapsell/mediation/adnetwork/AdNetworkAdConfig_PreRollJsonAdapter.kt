/*
 * Converts AdNetworkAdConfig.PreRoll to and from a JSON object with the keys adNetwork, zoneId,
 * gapTime, timeout and options. Delegate adapters obtained from Moshi when the adapter is built
 * handle each value. All five keys are required, and reading builds the object only after the
 * closing brace.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time

class AdNetworkAdConfig_PreRollJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.PreRoll>() {
  /**
   * selectName returns positions in this list, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetwork",
      "zoneId",
      "gapTime",
      "timeout",
      "options")

  private val nameAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter<AdNetwork.Name>(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "zoneId")

  /**
   * gapTime and timeout share this single Time adapter.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "gapTime")

  private val adOptionsAdapter: JsonAdapter<AdOptions> =
      moshi.adapter<AdOptions>(AdOptions::class.java, emptySet(), "options")

  /**
   * 47 is the exact length: 21 for the prefix, 25 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.PreRoll").append(')') }

  override fun fromJson(reader: JsonReader): AdNetworkAdConfig.PreRoll {
    var name: AdNetwork.Name? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The field is reached through this because the local options hides it; duplicate keys keep
      // the last value.
      when (reader.selectName(this.options)) {
        0 -> {
            // A literal null is rejected immediately with an unexpected-null error naming the key.
            name = nameAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adNetwork", "adNetwork", reader)
        }
        1 -> zoneId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
        2 -> gapTime = timeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gapTime", "gapTime", reader)
        3 -> timeout = timeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timeout", "timeout", reader)
        4 -> options = adOptionsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("options_", "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys surface here as missing-property errors, checked in parameter order, so
    // adNetwork is reported first when several are missing.
    return AdNetworkAdConfig.PreRoll(
        adNetwork = name ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
        timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  /**
   * A null value throws instead of emitting JSON null; wrap with nullSafe() for nullable use.
   */
  override fun toJson(writer: JsonWriter, `value`: AdNetworkAdConfig.PreRoll?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetwork")
    nameAdapter.toJson(writer, `value`.adNetwork)
    writer.name("zoneId")
    stringAdapter.toJson(writer, `value`.zoneId)
    writer.name("gapTime")
    timeAdapter.toJson(writer, `value`.gapTime)
    writer.name("timeout")
    timeAdapter.toJson(writer, `value`.timeout)
    writer.name("options")
    adOptionsAdapter.toJson(writer, `value`.options)
    writer.endObject()
  }
}
