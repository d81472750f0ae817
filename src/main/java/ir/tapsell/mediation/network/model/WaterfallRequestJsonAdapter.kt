/*
 * Converts WaterfallRequest to and from a JSON object with the keys connectionType, carrier,
 * privacySettings and extraParams. During reading, bits 2 and 3 of a mask stand for the defaulted
 * privacySettings and extraParams. The constructor is called directly only when both keys were
 * read. Otherwise a cached reflective default-argument constructor fills in the missing values.
 */
package ir.tapsell.mediation.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
internal class WaterfallRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WaterfallRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("connectionType", "carrier", "privacySettings",
      "extraParams")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "connectionType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "carrier")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  private val extraParamsAdapter: JsonAdapter<ExtraParams?> = moshi.adapter(ExtraParams::class.java,
      emptySet(), "extraParams")

  @Volatile
  private var constructorRef: Constructor<WaterfallRequest>? = null

  override fun fromJson(reader: JsonReader): WaterfallRequest {
    var connectionType: String? = null
    var carrier: String? = null
    var privacySettings: PrivacySettings? = null
    var extraParams: ExtraParams? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          connectionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionType",
              "connectionType", reader)
        }
        // carrier has no default and no mask bit, so an absent key and an explicit null both leave
        // it null.
        1 -> {
          carrier = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // An explicit null fails here instead of falling back to the default settings.
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacySettings",
              "privacySettings", reader)
          mask = mask and 0b1111_1111_1111_1111_1111_1111_1111_1011.toInt()
        }
        3 -> {
          extraParams = extraParamsAdapter.fromJson(reader)
          // An explicit null still clears bit 3, which gives the same null value the default
          // would.
          mask = mask and 0b1111_1111_1111_1111_1111_1111_1111_0111.toInt()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were read, so no default values are needed
    return if (mask == 0b1111_1111_1111_1111_1111_1111_1111_0011.toInt()) {
      // Example: when both optional keys are present, bits 2 and 3 are cleared, mask ends at
      // ...0011 and this branch runs; privacySettings is non-null because a null read would have
      // thrown.
      WaterfallRequest(
          connectionType = connectionType ?: throw Util.missingProperty("connectionType", "connectionType", reader),
          carrier = carrier,
          privacySettings = privacySettings as PrivacySettings,
          extraParams = extraParams
      )
    } else {
      // Example: with extraParams but no privacySettings, mask ends at ...0111; bit 2 stays set,
      // so the constructor builds the default PrivacySettings from PrivacySettingsProvider.
      val localConstructor: Constructor<WaterfallRequest> = this.constructorRef ?:
          WaterfallRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, PrivacySettings::class.java, ExtraParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // connectionType is checked here as well, because a missing required key fails only after
      // the whole object has been read.
      localConstructor.newInstance(
          connectionType ?: throw Util.missingProperty("connectionType", "connectionType", reader),
          carrier,
          privacySettings,
          extraParams,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WaterfallRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectionType")
    stringAdapter.toJson(writer, value.connectionType)
    // A null carrier or extraParams becomes a JSON null, which Moshi's writer omits together with
    // its name unless serializeNulls is on.
    writer.name("carrier")
    nullableStringAdapter.toJson(writer, value.carrier)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("extraParams")
    extraParamsAdapter.toJson(writer, value.extraParams)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 prefix characters, 16 for the type name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WaterfallRequest").append(')') }
}
