/*
 * Converts OnClick.External to and from a JSON object whose only recognized key is url. Reading
 * skips any other key, rejects a null url and fails when url is absent. Writing emits only the url
 * key, and kind is not a constructor parameter, so it never appears in the JSON. Any kind value
 * found in the input is skipped like other unknown keys.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OnClick_ExternalJsonAdapter(moshi: Moshi) : JsonAdapter<OnClick.External>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    public override fun toString(): String =
            buildString(38) { append("GeneratedJsonAdapter(OnClick.External)") }

    public override fun fromJson(reader: JsonReader): OnClick.External {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated url key overwrites the earlier value, so the last one wins. An empty
                // string is accepted as it is.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
            }
        }
        reader.endObject()
        // Input {} fails here with a missing-property error that names url.
        return OnClick.External(
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Only non-null values can be written. A null value throws at once, before anything is written
     * to the writer.
     */
    public override fun toJson(writer: JsonWriter, value_: OnClick.External?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
