/*
 * Converts AdRequest.Native to and from a JSON object holding just zoneId through Moshi. fromJson
 * walks the object's keys, keeps zoneId, discards any other key and value, and constructs the
 * request after endObject. toJson emits the one key and throws on a null value.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdRequest_NativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdRequest.Native>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zoneId")

    public override fun fromJson(reader: JsonReader): AdRequest.Native {
        var zoneId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is zoneId's index in options and -1 means an unknown key; a duplicate zoneId keeps
            // the last value, and a null throws.
            when (reader.selectName(options)) {
                0 -> zoneId = zoneIdAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("zoneId", "zoneId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON object without zoneId ends in a missingProperty error here.
        return AdRequest.Native(
            zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdRequest.Native?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for the type name + 1 for the parenthesis, so the builder never
     * grows.
     */
    public override fun toString(): String = buildString(38) print@ {
        append("GeneratedJsonAdapter(").append("AdRequest.Native").append(')')
    }
}
