/*
 * Reads and writes AdNetworkAdConfig.Interstitial as a JSON object with five keys. Each field
 * value goes through a delegate adapter fetched once from the Moshi instance at construction.
 * fromJson collects the values into nullable locals and builds the object only after the whole
 * object has been read. toJson writes the keys in a fixed order.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time

class AdNetworkAdConfig_InterstitialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.Interstitial>() {
  /**
   * This key order fixes the indices that selectName returns in fromJson, so 0 is adNetwork and 4
   * is options; reordering the list means changing the when branches to match.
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
   * One Time adapter serves both gapTime and timeout; the name argument only labels the lookup.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "gapTime")

  private val adOptionsAdapter: JsonAdapter<AdOptions> =
      moshi.adapter<AdOptions>(AdOptions::class.java, emptySet(), "options")

  /**
   * A capacity of 52 fits the finished text exactly: 21 characters of prefix, 30 of type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Interstitial").append(')') }

  override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Interstitial {
    var name: AdNetwork.Name? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The local named options shadows the field, which is why the key table is reached through
      // this; a repeated key overwrites its earlier value.
      when (reader.selectName(this.options)) {
        0 -> {
            // An explicit JSON null for a known key throws at once, before the rest of the object
            // is read.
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
    // Keys that never appeared are caught only here, after endObject, so an absent key raises a
    // missing-property error while a null value has already raised an unexpected-null error.
    return AdNetworkAdConfig.Interstitial(
        adNetwork = name ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
        timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AdNetworkAdConfig.Interstitial?) {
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
