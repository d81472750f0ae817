/*
 * Maps AdNetworkAdConfig.Rewarded to and from a JSON object with the keys adNetwork, zoneId,
 * gapTime, timeout and options. Each value is handled by an adapter looked up from Moshi once, at
 * construction. fromJson accepts keys in any order and skips unknown ones. Every listed key must
 * be present and non-null.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time

class AdNetworkAdConfig_RewardedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.Rewarded>() {
  /**
   * Branch numbers in fromJson are positions in this list, so adding or moving a key shifts them.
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
   * Shared by gapTime and timeout, both of type Time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "gapTime")

  private val adOptionsAdapter: JsonAdapter<AdOptions> =
      moshi.adapter<AdOptions>(AdOptions::class.java, emptySet(), "options")

  /**
   * 48 covers the 21-character prefix, the 26-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Rewarded").append(')') }

  override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Rewarded {
    var name: AdNetwork.Name? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options names the key table because the local options takes precedence; a later
      // duplicate key replaces an earlier value.
      when (reader.selectName(this.options)) {
        0 -> {
            // JSON null here throws straight away rather than being treated as an absent key.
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
    // Missing keys are detected only once the object is closed, and the first absent one in
    // parameter order is reported.
    return AdNetworkAdConfig.Rewarded(
        adNetwork = name ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
        timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  /**
   * Writing null is refused with a NullPointerException; nullSafe() is the way to allow it.
   */
  override fun toJson(writer: JsonWriter, `value`: AdNetworkAdConfig.Rewarded?) {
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
