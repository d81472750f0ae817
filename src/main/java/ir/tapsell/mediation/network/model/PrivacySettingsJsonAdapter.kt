/*
 * Converts PrivacySettings to and from a JSON object keyed userConsentStatus, sdkConsentStatus and
 * installationSource. fromJson reads the keys in any order into nullable locals and skips unknown
 * keys. Once the object closes, it requires the two consent fields, while installationSource may
 * be missing or null. Each field's value goes through an adapter fetched once from the Moshi
 * passed in, so the JSON form of UserConsentStatus is whatever that Moshi produces for it.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.core.gdpr.UserConsentStatus

class PrivacySettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrivacySettings>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("userConsentStatus",
      "sdkConsentStatus", "installationSource")


  @JvmField
  public val userConsentStatusAdapter: JsonAdapter<UserConsentStatus> =
      moshi.adapter(UserConsentStatus::class.java, emptySet(), "userConsentStatus")


  @JvmField
  public val sdkConsentStatusAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "sdkConsentStatus")


  @JvmField
  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "installationSource")


  override fun fromJson(reader: JsonReader): PrivacySettings {
    var userConsentStatus: UserConsentStatus? = null
    var sdkConsentStatus: Boolean? = null
    var installationSource: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either consent field throws at once through unexpectedNull instead of
        // leaving the local unset.
        0 -> userConsentStatus = userConsentStatusAdapter.fromJson(reader) ?:
            throw unexpectedNull("userConsentStatus", "userConsentStatus", reader)
        1 -> sdkConsentStatus = sdkConsentStatusAdapter.fromJson(reader) ?:
            throw unexpectedNull("sdkConsentStatus", "sdkConsentStatus", reader)
        // There is no null check here, so an explicit null and an absent key both leave
        // installationSource null.
        2 -> installationSource = nullableStringAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object that holds both consent keys but no installationSource builds fine with
    // installationSource null; one that lacks sdkConsentStatus throws missingProperty here, naming
    // both the property and its JSON key.
    return PrivacySettings(
        userConsentStatus = userConsentStatus ?: throw missingProperty("userConsentStatus",
            "userConsentStatus", reader),
        sdkConsentStatus = sdkConsentStatus ?: throw
            missingProperty("sdkConsentStatus", "sdkConsentStatus", reader),
        installationSource = installationSource
    )
  }

  override fun toJson(writer: JsonWriter, value: PrivacySettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userConsentStatus")
    userConsentStatusAdapter.toJson(writer, value.userConsentStatus)
    writer.name("sdkConsentStatus")
    sdkConsentStatusAdapter.toJson(writer, value.sdkConsentStatus)
    writer.name("installationSource")
    nullableStringAdapter.toJson(writer, value.installationSource)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PrivacySettings").append(')') }
}
