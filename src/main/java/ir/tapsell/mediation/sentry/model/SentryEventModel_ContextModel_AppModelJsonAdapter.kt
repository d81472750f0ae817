/*
 * Converts the app context of a Sentry event to and from JSON; all six of its fields are optional
 * and nullable. Three adapters are shared across fields by type: one for the name strings, one for
 * the long version code and one for both SDK levels. fromJson gathers whatever keys appear, in any
 * order, and toJson writes every key in the declared order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
public class SentryEventModel_ContextModel_AppModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.AppModel>() {
    /**
     * These JSON keys use the same camelCase as the model properties, unlike the snake_case keys
     * of the device context.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "packageName", "versionName", "versionCode", "minSdk", "targetSdk")

    /**
     * Serves name, packageName and versionName; "name" is only the field label passed to the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType asks for the boxed Long, so the adapter's type allows null, matching the
     * nullable versionCode.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "versionCode")

    /**
     * Shared by minSdk and targetSdk.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minSdk")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.AppModel {
        var name: String? = null
        var packageName: String? = null
        var versionName: String? = null
        var versionCode: Long? = null
        var minSdk: Int? = null
        var targetSdk: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. Since no field is required, an
                // empty object yields an AppModel with every field null.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> packageName = stringAdapter.fromJson(reader)
                2 -> versionName = stringAdapter.fromJson(reader)
                3 -> versionCode = longAdapter.fromJson(reader)
                4 -> minSdk = integerAdapter.fromJson(reader)
                5 -> targetSdk = integerAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unrecognised name unread, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SentryEventModel.ContextModel.AppModel(
                name = name,
                packageName = packageName,
                versionName = versionName,
                versionCode = versionCode,
                minSdk = minSdk,
                targetSdk = targetSdk
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.AppModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)

        writer.name("versionName")
        stringAdapter.toJson(writer, value_.versionName)

        writer.name("versionCode")
        longAdapter.toJson(writer, value_.versionCode)

        writer.name("minSdk")
        integerAdapter.toJson(writer, value_.minSdk)

        writer.name("targetSdk")
        integerAdapter.toJson(writer, value_.targetSdk)

        writer.endObject()
    }

    /**
     * 60 = 21 for "GeneratedJsonAdapter(" + 38 for "SentryEventModel.ContextModel.AppModel" + 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.AppModel").append(')')
    }
}
