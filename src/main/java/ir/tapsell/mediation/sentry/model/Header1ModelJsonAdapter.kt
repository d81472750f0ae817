/*
 * Converts the envelope header between JSON and Header1Model with Moshi: fromJson reads one object
 * and matches each key against a fixed option list, and toJson writes the three fields back in a
 * fixed order. All three keys are required and must not be null; unknown keys are skipped.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Header1ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Header1Model>() {
    /**
     * The order here fixes the selectName results: 0 is event_id, 1 is sent_at, 2 is dsn, and any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "sent_at", "dsn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

    override fun fromJson(reader: JsonReader): Header1Model {
        var eventId: String? = null
        var sentAt: String? = null
        var dsn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails at once with unexpectedNull,
                // before the object ends.
                0 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                1 -> sentAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt", "sent_at", reader)
                2 -> dsn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dsn", "dsn", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys still missing after the whole object fail with missingProperty; a repeated key
        // keeps its last value.
        return Header1Model(
            eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader),
            sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sent_at", reader),
            dsn = dsn ?: throw Util.missingProperty("dsn", "dsn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Header1Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("sent_at")
        stringAdapter.toJson(writer, value.sentAt)
        writer.name("dsn")
        stringAdapter.toJson(writer, value.dsn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Header1Model)"
}
