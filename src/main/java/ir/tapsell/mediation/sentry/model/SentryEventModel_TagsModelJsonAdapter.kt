/*
 * Converts a flat object of seven tag fields between JSON and TagsModel. Three adapters split the
 * fields by nullability: a nullable string adapter for brand and os, a string adapter for app,
 * engine and level, and a nullable Int adapter for the two SDK versions. app, engine and level are
 * required and throw on either JSON null or absence; the other four fall back to null. The JSON
 * key app maps to the packageName property in both directions.
 */
package ir.tapsell.mediation.sentry.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentryEventModel_TagsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SentryEventModel.TagsModel>() {

    /**
     * Index order is brand 0, app 1, engine 2, targetSdkVersion 3, minSdkVersion 4, level 5, os 6,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "app", "engine", "targetSdkVersion", "minSdkVersion",
        "level", "os")

    private val nullableStringAdapter: JsonAdapter<String?> = AdJsonAdapters.adapter(moshi, String::class.java, "brand",
        "moshi.adapter(String::cl…     emptySet(), \"brand\")")

    /**
     * Used for the required fields app, engine and level; each call site checks the result and
     * throws on null.
     */
    private val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "packageName",
        "moshi.adapter(String::cl…t(),\n      \"packageName\")")

    /**
     * javaObjectType selects the boxed Integer class, which lets both SDK version fields hold
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = AdJsonAdapters.adapter(moshi, Int::class.javaObjectType,
        "targetSdkVersion", "moshi.adapter(Int::class…et(), \"targetSdkVersion\")")

    override fun fromJson(reader: JsonReader): SentryEventModel.TagsModel {
        reader.beginObject()
        var brand: String? = null
        var packageName: String? = null
        var engine: String? = null
        var targetSdkVersion: Int? = null
        var minSdkVersion: Int? = null
        var level: String? = null
        var os: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brand = nullableStringAdapter.fromJson(reader)
                // The JSON key app fills packageName, so errors for this field name both.
                1 -> packageName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packageName", "app", reader)
                2 -> engine = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("engine", "engine", reader)
                // Both SDK versions treat null and absence alike, leaving the local null.
                3 -> targetSdkVersion = nullableIntAdapter.fromJson(reader)
                4 -> minSdkVersion = nullableIntAdapter.fromJson(reader)
                5 -> level = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level", "level", reader)
                6 -> os = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked left to right, so an object missing both app and level
        // reports app. Example: {"app":"p","engine":"e","level":"l"} yields a TagsModel with null
        // brand, null SDK versions and null os.
        return SentryEventModel.TagsModel(brand, packageName ?: throw Util.missingProperty("packageName", "app", reader),
            engine ?: throw Util.missingProperty("engine", "engine", reader), targetSdkVersion, minSdkVersion, level ?:
            throw Util.missingProperty("level", "level", reader), os)
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.TagsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        // packageName is written back under app, the same name fromJson reads.
        writer.name("app")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("engine")
        stringAdapter.toJson(writer, value_.engine)
        writer.name("targetSdkVersion")
        nullableIntAdapter.toJson(writer, value_.targetSdkVersion)
        writer.name("minSdkVersion")
        nullableIntAdapter.toJson(writer, value_.minSdkVersion)
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.name("os")
        nullableStringAdapter.toJson(writer, value_.os)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.TagsModel")
            append(')')
        }
    }
}
