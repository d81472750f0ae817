/*
 * Converts a Sentry event between JSON and SentryEventModel using Moshi. Each field adapter is
 * looked up once from the Moshi instance when the adapter is built, then reused. fromJson walks
 * the object's keys and dispatches each one by its index in options to the matching adapter. It
 * collects the values in locals and builds the model only after the whole object has been read.
 * toJson writes all nine keys in a fixed order, and the nested tags, modules, contexts and
 * exception objects are handed to whatever adapters Moshi supplies for those types.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SentryEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<SentryEventModel>() {
    /**
     * Each name's position is what selectName returns, and these positions must stay in step with
     * the when branches in fromJson. For example, inserting a name before "message" would move it
     * from index 4 to 5, so message would go to the modules branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "level", "release", "tags", "message", "modules", "contexts", "extra", "exception")

    /**
     * Shared by platform, level and release; the "platform" argument is only the field label
     * passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    private val tagsAdapter: JsonAdapter<SentryEventModel.TagsModel> = moshi.adapter(SentryEventModel.TagsModel::class.java, emptySet(), "tags")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val modulesAdapter: JsonAdapter<SentryEventModel.ModulesModel> = moshi.adapter(SentryEventModel.ModulesModel::class.java, emptySet(), "modules")

    private val contextsAdapter: JsonAdapter<SentryEventModel.ContextModel> = moshi.adapter(SentryEventModel.ContextModel::class.java, emptySet(), "contexts")

    /**
     * Reads extra as string keys mapped to arbitrary values. Because the value type is Any, each
     * value takes whatever generic form Moshi's object handling gives it.
     */
    private val extraAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "extra")

    private val exceptionAdapter: JsonAdapter<SentryEventModel.ExceptionModel?> = moshi.adapter(SentryEventModel.ExceptionModel::class.java, emptySet(), "exception")

    override fun fromJson(reader: JsonReader): SentryEventModel {
        // Locals start as null, so a required field that is still null after the loop means its
        // key never appeared; message and exception are allowed to stay null.
        var platform: String? = null
        var level: String? = null
        var release: String? = null
        var tags: SentryEventModel.TagsModel? = null
        var message: String? = null
        var modules: SentryEventModel.ModulesModel? = null
        var contexts: SentryEventModel.ContextModel? = null
        var extra: Map<String, Any?>? = null
        var exception: SentryEventModel.ExceptionModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for a required field is rejected as soon as it is read, and the
                // exception names the field. A repeated key simply overwrites the earlier value.
                0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                1 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                2 -> release = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("release", "release", reader)
                3 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                4 -> message = messageAdapter.fromJson(reader)
                5 -> modules = modulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules", "modules", reader)
                6 -> contexts = contextsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contexts", "contexts", reader)
                7 -> extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                8 -> exception = exceptionAdapter.fromJson(reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the unknown name. The name
                    // and then its whole value, including any nested object, are skipped so the
                    // reader lines up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field that was missing from the object fails here with missingProperty. For
        // example, {"platform":"android"} gets through the loop but throws for level.
        return SentryEventModel(
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                release = release ?: throw Util.missingProperty("release", "release", reader),
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                message = message,
                modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
                contexts = contexts ?: throw Util.missingProperty("contexts", "contexts", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
                exception = exception
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel?) {
        // A null model is refused outright; a nullable SentryEventModel has to be written through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nothing here checks which fields are required, because every key is written
        // unconditionally and always in this order.
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)

        writer.name("level")
        stringAdapter.toJson(writer, value_.level)

        writer.name("release")
        stringAdapter.toJson(writer, value_.release)

        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)

        writer.name("message")
        messageAdapter.toJson(writer, value_.message)

        writer.name("modules")
        modulesAdapter.toJson(writer, value_.modules)

        writer.name("contexts")
        contextsAdapter.toJson(writer, value_.contexts)

        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)

        writer.name("exception")
        exceptionAdapter.toJson(writer, value_.exception)

        writer.endObject()
    }

    /**
     * The capacity of 38 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 16
     * for "SentryEventModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SentryEventModel").append(')')
    }
}
