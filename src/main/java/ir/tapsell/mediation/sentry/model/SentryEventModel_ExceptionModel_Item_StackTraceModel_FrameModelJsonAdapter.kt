/*
 * Maps one stack frame between JSON and FrameModel. Five JSON names are matched by index, with
 * in_app and lineno translated to the inApp and lineNumber properties. filename is the only
 * optional field. module, in_app, function and lineno each throw when given a JSON null, and throw
 * again if absent once the object closes. One string adapter is kept for filename and another is
 * shared by module and function; toJson writes all five fields in options order.
 */
package ir.tapsell.mediation.sentry.model

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SentryEventModel_ExceptionModel_Item_StackTraceModel_FrameModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrameModel>() {

    /**
     * Index order must match the when branches: filename 0, module 1, in_app 2, function 3, lineno
     * 4. The JSON names in_app and lineno differ from the property names reported in error
     * messages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "module", "in_app", "function", "lineno")

    private val filenameAdapter: JsonAdapter<String?> = AdJsonAdapters.adapter(moshi, String::class.java, "filename",
        "moshi.adapter(String::cl…  emptySet(), \"filename\")")

    /**
     * Shared by module and function. Its nullable type lets those branches detect a JSON null and
     * raise their own errors.
     */
    private val stringAdapter: JsonAdapter<String?> = AdJsonAdapters.adapter(moshi, String::class.java, "module",
        "moshi.adapter(String::cl…ptySet(),\n      \"module\")")

    /**
     * Non-null Boolean and Int adapters serve in_app and lineno. The matching locals are nullable
     * so that absence can be told apart from a real value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = AdJsonAdapters.adapter(moshi, Boolean::class.java, "inApp",
        "moshi.adapter(Boolean::c…mptySet(),\n      \"inApp\")")

    private val intAdapter: JsonAdapter<Int> = AdJsonAdapters.adapter(moshi, Int::class.java, "lineNumber",
        "moshi.adapter(Int::class…et(),\n      \"lineNumber\")")

    override fun fromJson(reader: JsonReader): FrameModel {
        reader.beginObject()
        var filename: String? = null
        var module: String? = null
        var inApp: Boolean? = null
        var function: String? = null
        var lineNumber: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // filename alone accepts both null and absence, keeping its local null in either
                // case.
                0 -> filename = filenameAdapter.fromJson(reader)
                1 -> module = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("module", "module", reader)
                2 -> inApp = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inApp", "in_app", reader)
                3 -> function = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("function", "function", reader)
                4 -> lineNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lineNumber", "lineno", reader)
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so a frame missing both module and lineno
        // reports module first. Example: {"module":"m","in_app":true,"function":"f","lineno":12}
        // builds a FrameModel with a null filename.
        return FrameModel(filename, module ?: throw Util.missingProperty("module", "module", reader), inApp ?: throw Util.missingProperty("inApp",
            "in_app", reader), function ?: throw Util.missingProperty("function", "function", reader), lineNumber ?: throw Util.missingProperty(
            "lineNumber", "lineno", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FrameModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        filenameAdapter.toJson(writer, value_.filename)
        writer.name("module")
        stringAdapter.toJson(writer, value_.module)
        // Properties are mapped back to their JSON spellings on write, so the output can be read
        // again by fromJson.
        writer.name("in_app")
        booleanAdapter.toJson(writer, value_.inApp)
        writer.name("function")
        stringAdapter.toJson(writer, value_.function)
        writer.name("lineno")
        intAdapter.toJson(writer, value_.lineNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(85) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel")
            append(')')
        }
    }
}
