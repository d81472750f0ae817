/*
 * Reads and writes a stack-trace object whose only field is the frames list. Each element is
 * delegated to a list adapter that Moshi supplies for a parameterized list of FrameModel. fromJson
 * collects the list, skips any other names, and requires frames to be both present and non-null.
 * toJson emits the single frames field.
 */
package ir.tapsell.mediation.sentry.model

import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StackTraceModel>() {
    /**
     * With a single name, selectName yields 0 for frames and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frames")

    /**
     * Moshi builds a collection adapter here that delegates each element to whichever FrameModel
     * adapter it resolves, so frames are parsed by that adapter's rules.
     */
    private val framesAdapter: JsonAdapter<List<FrameModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FrameModel::class.java,
            ),
            emptySet(),
            "frames",
        )

    override fun fromJson(reader: JsonReader): StackTraceModel {
        var frames: List<FrameModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    frames =
                        framesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "frames",
                            "frames",
                            reader,
                        )
            }
        }
        reader.endObject()
        return StackTraceModel(
            frames = frames ?: throw Util.missingProperty("frames", "frames", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StackTraceModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frames")
        framesAdapter.toJson(writer, value.frames)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(74) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item.StackTraceModel")
            append(')')
        }
}
