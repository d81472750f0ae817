/*
 * Reads and writes the modules object, which holds one required version string under a single
 * fixed, capitalized JSON key. Any other keys in the object are skipped. A JSON null or a missing
 * key raises a Moshi data error. toJson writes only that one key.
 */
package ir.tapsell.mediation.sentry.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentryEventModel_ModulesModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SentryEventModel.ModulesModel>() {

    /**
     * The JSON key differs from the Kotlin property name, so every error below reports both names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Tapsell")

    private val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "tapsellVersion",
        "moshi.adapter(String::cl…,\n      \"tapsellVersion\")")

    override fun fromJson(reader: JsonReader): SentryEventModel.ModulesModel {
        reader.beginObject()
        var tapsellVersion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here at once, while the key's absence is caught only
                // after endObject.
                0 -> tapsellVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tapsellVersion",
                        "Tapsell", reader)
            }
        }
        reader.endObject()
        // Example: {"other":1} passes through the skip branch, leaves the local null, and then
        // fails here as a missing property.
        return SentryEventModel.ModulesModel(tapsellVersion
            ?: throw Util.missingProperty("tapsellVersion", "Tapsell", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ModulesModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The same capitalized key is written back, so the output round-trips through fromJson.
        writer.name("Tapsell")
        stringAdapter.toJson(writer, value_.tapsellVersion)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.ModulesModel")
            append(')')
        }
    }
}
