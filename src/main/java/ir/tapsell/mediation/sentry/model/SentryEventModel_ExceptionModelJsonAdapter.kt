/*
 * Converts the exception section of a Sentry event, an object holding a single required values
 * list, to and from JSON. The list elements are handled by the adapter Moshi supplies for a List
 * of ExceptionModel.Item. This class only unwraps and rewraps the surrounding object.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
public class SentryEventModel_ExceptionModelJsonAdapter internal constructor(
        moshi: Moshi
) : JsonAdapter<SentryEventModel.ExceptionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    /**
     * The parameterized type keeps the element type Item, which a plain List::class.java would
     * lose, so each element goes through the Item adapter.
     */
    private val valuesAdapter: JsonAdapter<List<SentryEventModel.ExceptionModel.Item>> = moshi.adapter(Types.newParameterizedType(List::class.java, SentryEventModel.ExceptionModel.Item::class.java), emptySet(), "values")

    override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel {
        var values: List<SentryEventModel.ExceptionModel.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list is rejected, but an empty list is accepted, since nothing checks its
                // size. A repeated key keeps the last list.
                0 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    reader.skipName()
                    // selectName does not consume an unknown name, so the name is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a values key, such as {}, throws missingProperty here.
        return SentryEventModel.ExceptionModel(values = values ?: throw Util.missingProperty("values", "values", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ExceptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)

        writer.endObject()
    }

    /**
     * 53 = 21 for "GeneratedJsonAdapter(" + 31 for "SentryEventModel.ExceptionModel" + 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel").append(')')
    }
}
