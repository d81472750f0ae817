/*
 * Reads and writes UserIdResponse as a JSON object whose only member, userId, must be a non-null
 * string. Reading skips unknown keys and throws when userId is null or absent. Writing rejects a
 * null response.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserIdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    /**
     * Handles the single userId value. A JSON null never reaches the model because of the check in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userId",
        )

    override fun fromJson(reader: JsonReader): UserIdResponse {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Duplicate userId keys overwrite each other, so the last one wins; a null one
                // throws immediately.
                0 -> {
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
            }
        }
        reader.endObject()
        // For example, {} gets through the loop but fails here with missingProperty for userId.
        return UserIdResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserIdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("UserIdResponse")
            append(')')
        }
}
