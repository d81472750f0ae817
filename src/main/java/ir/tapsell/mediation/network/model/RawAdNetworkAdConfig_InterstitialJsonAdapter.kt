/*
 * Maps the Interstitial variant of RawAdNetworkAdConfig to and from a JSON object with the keys
 * adNetwork, zoneId, gapTime, timeout and options. fromJson walks the object once and keeps each
 * known value, skipping unknown keys. It rejects JSON nulls, then checks that the four required
 * fields exist. If options was present, it calls the normal constructor. Otherwise it uses a
 * defaults constructor, found reflectively on first need and cached in constructorRef. toJson
 * writes all five keys through the same delegate adapters.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig.Interstitial
import java.lang.reflect.Constructor

public class RawAdNetworkAdConfig_InterstitialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Interstitial>() {
  /**
   * selectName maps a key to its index here (adNetwork 0 through options 4) and maps unknown keys
   * to -1; the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime",
      "timeout", "options")

  /**
   * adNetwork and zoneId both read and write through this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  /**
   * gapTime and timeout both read and write through this adapter.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")

  private val adOptionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  /**
   * This holds the cached reflective constructor. Its lookup is repeated only when two threads
   * both see null, which is harmless because they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Interstitial>? = null

  /**
   * The capacity of 55 matches the text: 21 + 33 + 1 characters.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Interstitial").append(')') }

  override fun fromJson(reader: JsonReader): Interstitial? {
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    // -1 sets all 32 bits. The bit at position n says whether constructor parameter n should take
    // its default, and only options (bit 4) can be filled from JSON here.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // JSON null for a non-null field fails immediately with the field name and reader path.
          adNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork",
              "adNetwork", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
              reader)
        }
        2 -> {
          gapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime", "gapTime",
              reader)
        }
        3 -> {
          timeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout",
              reader)
        }
        4 -> {
          options = adOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
              "options", reader)
          // mask0 becomes 0xffffffef, recording that options need not be defaulted.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed, so extra keys in the input do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only if the options branch ran. options is non-null on this path, since its bit
    // is cleared only after a non-null value.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Interstitial(
          adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          options = options as AdOptions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Interstitial> =
          this.constructorRef ?:
          Interstitial::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Time::class.java, Time::class.java, AdOptions::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared constructor parameters plus the mask and the marker.
      // With options absent, mask0 is -1 and the passed null options is replaced by the default.
      return localConstructor.newInstance(
          adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          options,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Interstitial?) {
    // This method never writes JSON null itself; nullSafe() adds that handling around it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has five keys in options order, including a defaulted options value.
    writer.beginObject()
    writer.name("adNetwork")
    stringAdapter.toJson(writer, value.adNetwork)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("gapTime")
    timeAdapter.toJson(writer, value.gapTime)
    writer.name("timeout")
    timeAdapter.toJson(writer, value.timeout)
    writer.name("options")
    adOptionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
