/*
 * Converts the item header between JSON and Header2Model with Moshi, reading and writing only the
 * type key; other keys are skipped when reading.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Header2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Header2Model>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Header2Model {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null type fails with unexpectedNull, unlike an absent key, which
                // falls back to the default.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent type keeps the default.
        return if (type == null) Header2Model() else Header2Model(type)
    }

    /**
     * Writes type even when it is the default, so Header2Model() becomes {"type":"event"}; a null
     * model throws instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value: Header2Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Header2Model)"
}
