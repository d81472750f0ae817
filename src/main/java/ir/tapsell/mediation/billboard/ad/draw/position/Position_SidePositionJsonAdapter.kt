/*
 * Reads and writes SidePosition as a JSON object with "elementTag", "elementSide" and "margin".
 * Each key has its own Moshi adapter, and unknown keys are skipped. All three fields are required
 * and have no defaults, so no mask or defaults constructor is involved. A key that is present but
 * null fails at the moment it is read. A key that never appeared fails after the object closes.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Position_SidePositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Position.SidePosition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("elementTag", "elementSide", "margin")

    private val elementTagAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(), "elementTag"
        )

    /**
     * Moshi's built-in enum handling matches constant names such as "TOP", so an unknown name
     * fails to parse.
     */
    private val elementSideAdapter: JsonAdapter<Position.ElementSide> =
        moshi.adapter<Position.ElementSide>(
            Position.ElementSide::class.java, emptySet(), "elementSide"
        )

    /**
     * The adapter is looked up for primitive int, so margin must be a JSON number.
     */
    private val marginAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "margin"
        )

    override fun fromJson(reader: JsonReader): Position.SidePosition {
        var elementTag: String? = null
        var elementSide: Position.ElementSide? = null
        var margin: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null raises unexpectedNull right away; if the key is repeated, the
                // last value wins.
                0 -> elementTag =
                    elementTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementTag", "elementTag", reader)
                1 -> elementSide =
                    elementSideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementSide", "elementSide", reader)
                2 -> margin = marginAdapter.fromJson(reader) ?: throw Util.unexpectedNull("margin", "margin", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked in declaration order. For example, input with only
        // "elementTag" reports the missing "elementSide" first.
        return Position.SidePosition(
            elementTag = elementTag ?: throw Util.missingProperty("elementTag", "elementTag", reader),
            elementSide = elementSide ?: throw Util.missingProperty("elementSide", "elementSide", reader),
            margin = margin ?: throw Util.missingProperty("margin", "margin", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Position.SidePosition?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elementTag")
        // All three fields are non-null by type, so every key is always written with a value.
        elementTagAdapter.toJson(writer, value_.elementTag)
        writer.name("elementSide")
        elementSideAdapter.toJson(writer, value_.elementSide)
        writer.name("margin")
        marginAdapter.toJson(writer, value_.margin)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Position.SidePosition").append(')')
    }
}
