/*
 * Converts AdNetworkConfig to and from JSON with Moshi, passing each field to an adapter fetched
 * at construction. Reading collects fields by key and records in a bit mask which defaulted fields
 * appeared. It then calls either the plain constructor or a defaults constructor that is found by
 * reflection and cached.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

import java.lang.reflect.Constructor

public class AdNetworkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkConfig>() {
  /**
   * The key order here fixes the indices that selectName returns in fromJson, from 0 for name
   * through 3 for timeout.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId",
      "timeout")

  private val nameAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter<AdNetwork.Name>(AdNetwork.Name::class.java,
      emptySet(), "name")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val timeoutAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java,
      emptySet(), "timeout")

  /**
   * Cached defaults constructor, looked up on the first read that lacks appId or timeout.
   */
  @Volatile
  private var constructorRef: Constructor<AdNetworkConfig>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdNetworkConfig").append(')') }

  public override fun fromJson(reader: JsonReader): AdNetworkConfig {
    var name: AdNetwork.Name? = null
    var key: String? = null
    var id: String? = null
    var timeout: Time? = null
    // Starts with all bits set; reading appId clears bit 2 and reading timeout clears bit 3, and
    // each bit still set makes the defaults constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, and a repeated known key
          // overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "appKey", reader)
        }
        2 -> {
          id = idAdapter.fromJson(reader)
          // An explicit JSON null for appId still counts as present and clears the bit.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader
              )
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: JSON with appId but no timeout leaves mask0 at 0xfffffffb, not 0xfffffff3, so the
    // reflective path runs and timeout defaults to one minute.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdNetworkConfig(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        key = key ?: throw Util.missingProperty("key", "appKey", reader),
        id = id,
        timeout = timeout as Time
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AdNetworkConfig> = this.constructorRef ?: AdNetworkConfig::class.java.getDeclaredConstructor(AdNetwork.Name::class.java,
          String::class.java, String::class.java, Time::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The name and key values are checked here too, so a missing one fails with missingProperty
      // before construction; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        key ?: throw Util.missingProperty("key", "appKey", reader),
        id,
        timeout,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AdNetworkConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("appKey")
    keyAdapter.toJson(writer, value_.key)
    writer.name("appId")
    idAdapter.toJson(writer, value_.id)
    writer.name("timeout")
    timeoutAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }
}
