/*
 * Converts OnClick.Internal to and from a JSON object keyed only by action, and it hands the enum
 * value itself to the adapter Moshi supplies for OnClick.Internal.Action. Unknown keys are skipped
 * during reading, and a null or absent action throws. Writing emits only the action key, so the
 * kind inherited from OnClick is neither written nor read back.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OnClick_InternalJsonAdapter(moshi: Moshi) : JsonAdapter<OnClick.Internal>() {

    private val options: JsonReader.Options = JsonReader.Options.of("action")

    /**
     * With Moshi's standard enum adapter, a name outside DISMISS, MUTE and NO_ACTION throws
     * instead of yielding null.
     */
    private val actionAdapter: JsonAdapter<OnClick.Internal.Action> = moshi.adapter(
            OnClick.Internal.Action::class.java, emptySet(), "action")

    public override fun toString(): String =
            buildString(38) { append("GeneratedJsonAdapter(OnClick.Internal)") }

    public override fun fromJson(reader: JsonReader): OnClick.Internal {
        var action: OnClick.Internal.Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
            }
        }
        reader.endObject()
        // Input {} reaches this point with action still null and fails with a missing-property
        // error.
        return OnClick.Internal(
                action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OnClick.Internal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
