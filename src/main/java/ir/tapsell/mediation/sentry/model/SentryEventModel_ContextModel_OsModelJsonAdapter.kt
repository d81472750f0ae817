/*
 * Converts the os context of a Sentry event to and from JSON. versionCode is the only required
 * field: it is read through a primitive Int adapter and checked both for a null value and for a
 * missing key. name, version and rooted stay nullable. fromJson accepts keys in any order and
 * skips unknown ones, while toJson writes all four keys in a fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SentryEventModel_ContextModel_OsModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.OsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version", "versionCode", "rooted")

    /**
     * Serves both name and version.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Int::class.java is the primitive int, so the adapter's type does not allow null, matching
     * the non-null versionCode.
     */
    private val versionCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "versionCode")

    /**
     * javaObjectType yields the boxed Boolean, which lets rooted be null.
     */
    private val rootedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rooted")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.OsModel {
        var name: String? = null
        var version: String? = null
        // Kept nullable so the check after the loop can tell an absent key from a value that was
        // read.
        var versionCode: Int? = null
        var rooted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> version = stringAdapter.fromJson(reader)
                // A null result is rejected immediately, and the exception names the field.
                2 -> versionCode = versionCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                3 -> rooted = rootedAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name has to be skipped before its value, since selectName did
                    // not consume it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"Android","version":"13"} reads two fields but throws
        // missingProperty because versionCode never appeared.
        return SentryEventModel.ContextModel.OsModel(
                name = name,
                version = version,
                versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
                rooted = rooted
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.OsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("version")
        stringAdapter.toJson(writer, value_.version)

        writer.name("versionCode")
        versionCodeAdapter.toJson(writer, value_.versionCode)

        writer.name("rooted")
        rootedAdapter.toJson(writer, value_.rooted)

        writer.endObject()
    }

    /**
     * 59 = 21 for "GeneratedJsonAdapter(" + 37 for "SentryEventModel.ContextModel.OsModel" + 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.OsModel").append(')')
    }
}
