/*
 * Reads and writes the user object, mapping consent_status, advertising_id and android_id to
 * consentStatus, advertisingId and androidId. One string adapter handles all three fields.
 * fromJson skips unknown names and performs no required-field checks, so any field left out stays
 * null in the built UserModel. toJson writes all three names in the same order.
 */
package ir.tapsell.mediation.sentry.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SentryEventModel_UserModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SentryEventModel.UserModel>() {

    /**
     * Indices 0 to 2 follow this order and select the target local in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consent_status", "advertising_id", "android_id")

    private val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "consentStatus",
        "moshi.adapter(String::cl…tySet(), \"consentStatus\")")

    override fun fromJson(reader: JsonReader): SentryEventModel.UserModel {
        reader.beginObject()
        var consentStatus: String? = null
        var advertisingId: String? = null
        var androidId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null or presence checks are made on any of the three fields, unlike the other
                // adapters in this package.
                0 -> consentStatus = stringAdapter.fromJson(reader)
                1 -> advertisingId = stringAdapter.fromJson(reader)
                2 -> androidId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"consent_status":"x"} gives a UserModel with that status and null for both
        // ids.
        return SentryEventModel.UserModel(consentStatus, advertisingId, androidId)
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.UserModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Snake-case names are written back, so the output matches what fromJson expects.
        writer.name("consent_status")
        stringAdapter.toJson(writer, value_.consentStatus)
        writer.name("advertising_id")
        stringAdapter.toJson(writer, value_.advertisingId)
        writer.name("android_id")
        stringAdapter.toJson(writer, value_.androidId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.UserModel")
            append(')')
        }
    }
}
