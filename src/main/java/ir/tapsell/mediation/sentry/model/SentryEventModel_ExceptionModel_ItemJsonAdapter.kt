/*
 * Converts one exception entry between JSON and the Item model using Moshi's streaming reader and
 * writer. fromJson walks the object's fields and dispatches on each field's index in options. The
 * three text fields go to one shared string adapter, and the fourth field goes to a nested
 * stack-trace adapter; the Item is built once the object closes. toJson writes the same four names
 * in a fixed order. Both adapters are created once in the constructor and reused for every call.
 */
package ir.tapsell.mediation.sentry.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentryEventModel_ExceptionModel_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SentryEventModel.ExceptionModel.Item>() {

    /**
     * The order here sets the indices that the when in fromJson matches: type is 0, value 1,
     * module 2, stacktrace 3. Reordering these names without the branches would route values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "module", "stacktrace")

    /**
     * One nullable adapter serves type, value and module, so an explicit JSON null for any of them
     * is kept as null rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = AdJsonAdapters.adapter(moshi, String::class.java, "type",
        "moshi.adapter(String::cl…      emptySet(), \"type\")")

    private val stackTraceAdapter: JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel> =
        AdJsonAdapters.adapter(moshi, SentryEventModel.ExceptionModel.Item.StackTraceModel::class.java,
            "stacktrace", "moshi.adapter(SentryEven…et(),\n      \"stacktrace\")")

    override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel.Item {
        reader.beginObject()
        var type: String? = null
        var value: String? = null
        var module: String? = null
        var stacktrace: SentryEventModel.ExceptionModel.Item.StackTraceModel? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name outside options; that name and its whole value
            // are skipped, so unknown fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> module = stringAdapter.fromJson(reader)
                // An explicit null for stacktrace fails here, while a key that is absent
                // altogether is caught only after the loop.
                3 -> stacktrace = stackTraceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stacktrace", "stacktrace",
                        reader)
            }
        }
        reader.endObject()
        // A stacktrace key that never appeared leaves the local null, which raises a
        // missing-property error instead of building the Item. Example: {"type":"E"} fails this
        // way, while {"stacktrace":{"frames":[]}} alone gives an Item with three null strings.
        return SentryEventModel.ExceptionModel.Item(type, value, module, stacktrace
            ?: throw Util.missingProperty("stacktrace", "stacktrace", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ExceptionModel.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four names are written even when a string is null; whether a null then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("module")
        stringAdapter.toJson(writer, value_.module)
        writer.name("stacktrace")
        stackTraceAdapter.toJson(writer, value_.stacktrace)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item")
            append(')')
        }
    }
}
