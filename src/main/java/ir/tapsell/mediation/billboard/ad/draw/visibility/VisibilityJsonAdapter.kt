/*
 * Reads and writes a Visibility as a JSON object with the keys portrait and landscape. fromJson
 * walks the object once and matches each key to its position in options. It skips unknown keys,
 * and it throws when a matched value is JSON null or when either key never appears. toJson writes
 * both keys in a fixed order through the one Boolean adapter.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VisibilityJsonAdapter(moshi: Moshi) : JsonAdapter<Visibility>() {

    /**
     * Index 0 is portrait and index 1 is landscape, and the when branches in fromJson depend on
     * this order. selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "portrait")

    public override fun toString(): String =
            buildString(32) { append("GeneratedJsonAdapter(Visibility)") }

    public override fun fromJson(reader: JsonReader): Visibility {
        // Both start as null, so a value that is still null after the loop means its key was
        // absent from the object.
        var portrait: Boolean? = null
        var landscape: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so in
                // {"portrait":true,"portrait":false} the last value, false, wins.
                0 -> portrait = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait",
                        "portrait", reader)
                1 -> landscape = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landscape",
                        "landscape", reader)
            }
        }
        reader.endObject()
        // A missing key throws here. For example, {"portrait":true} fails on landscape even though
        // portrait was read.
        return Visibility(
                portrait = portrait ?: throw Util.missingProperty("portrait", "portrait", reader),
                landscape = landscape ?: throw Util.missingProperty("landscape", "landscape", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Visibility?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        booleanAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        booleanAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
