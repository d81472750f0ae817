/*
 * Reads and writes AdNetworkAdConfig.Native as a JSON object whose nativeVideoOnly key may be
 * omitted, unlike its other five keys. fromJson keeps a bit mask of which optional keys were seen.
 * When every optional key is present it calls the primary constructor. Otherwise it calls, by
 * reflection, the constructor that takes the mask and fills in declared defaults. That constructor
 * is looked up once and cached in a shared field.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor

class AdNetworkAdConfig_NativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.Native>() {
  /**
   * Indices follow this order, so nativeVideoOnly is 4 and options moves to 5; the mask bit for
   * nativeVideoOnly also corresponds to position 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetwork",
      "zoneId",
      "gapTime",
      "timeout",
      "nativeVideoOnly",
      "options")

  private val nameAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter<AdNetwork.Name>(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "zoneId")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "gapTime")

  /**
   * The primitive boolean type is requested because nativeVideoOnly is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "nativeVideoOnly")

  private val adOptionsAdapter: JsonAdapter<AdOptions.Native> =
      moshi.adapter<AdOptions.Native>(AdOptions.Native::class.java, emptySet(), "options")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first calls
   * may each perform the lookup, and whichever stores last wins.
   */
  @Volatile
  private var constructorRef: Constructor<AdNetworkAdConfig.Native>? = null

  /**
   * A capacity of 46 covers 21 prefix characters, the 24-character type name and the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Native").append(')') }

  override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Native {
    var name: AdNetwork.Name? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    // Starts as false only as a placeholder; when the key is absent, the mask makes the
    // constructor ignore this value.
    var nativeVideoOnly: Boolean? = false
    var options: AdOptions.Native? = null
    // All bits set means every parameter uses its default; each optional key that is read clears
    // its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            name = nameAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adNetwork", "adNetwork", reader)
        }
        1 -> zoneId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
        2 -> gapTime = timeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gapTime", "gapTime", reader)
        3 -> timeout = timeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timeout", "timeout", reader)
        4 -> {
            nativeVideoOnly = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader)
            // Clearing bit 4 (0x10) marks nativeVideoOnly as supplied, giving 0xffffffef, that is
            // -17.
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> options = adOptionsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("options_", "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to 0xffffffef only if nativeVideoOnly was read. For input without that key, mask0
    // stays at -1 and the reflective branch runs.
    if (mask0 == 0xffffffef.toInt()) {
      return AdNetworkAdConfig.Native(
          adNetwork = name ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          nativeVideoOnly = nativeVideoOnly!!,
          options = options ?: throw Util.missingProperty("options_", "options", reader)
      )
    } else {
      // The parameter list is the primary constructor's six types plus the int mask and the marker
      // type that tags the default-arguments constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdNetworkAdConfig.Native> =
          this.constructorRef ?: AdNetworkAdConfig.Native::class.java.getDeclaredConstructor(AdNetwork.Name::class.java, String::class.java, Time::class.java, Time::class.java, Boolean::class.javaPrimitiveType, AdOptions.Native::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null fills the marker parameter; required values still throw missing-property
      // errors before the reflective call.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          nativeVideoOnly,
          options ?: throw Util.missingProperty("options_", "options", reader),
          mask0,
          null)
    }
  }

  /**
   * toJson always writes nativeVideoOnly, even when it holds the default, so the output has all
   * six keys.
   */
  override fun toJson(writer: JsonWriter, `value`: AdNetworkAdConfig.Native?) {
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
    writer.name("nativeVideoOnly")
    booleanAdapter.toJson(writer, `value`.nativeVideoOnly)
    writer.name("options")
    adOptionsAdapter.toJson(writer, `value`.options)
    writer.endObject()
  }
}
