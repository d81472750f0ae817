/*
 * Reads and writes OrientationPosition as a JSON object with up to four keys: "left", "top",
 * "right" and "bottom". Each value goes through one shared SidePosition adapter. Reading tracks in
 * a bitmask which keys appeared. When all four are present the plain constructor is called;
 * otherwise a cached reflective defaults constructor fills the absent sides with their default of
 * null. Writing always emits all four names, whatever the values hold.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Position_OrientationPositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Position.OrientationPosition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("left", "top", "right", "bottom")

    private val sidePositionAdapter: JsonAdapter<Position.SidePosition?> =
        moshi.adapter<Position.SidePosition?>(
            Position.SidePosition::class.java, emptySet(), "left"
        )

    @Volatile
    private var constructorRef: Constructor<Position.OrientationPosition>? = null

    override fun fromJson(reader: JsonReader): Position.OrientationPosition {
        var left: Position.SidePosition? = null
        var top: Position.SidePosition? = null
        var right: Position.SidePosition? = null
        var bottom: Position.SidePosition? = null
        // Bits 0 to 3 stand for left, top, right and bottom in that order, matching the option
        // indexes. A bit still set after reading means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike PositionJsonAdapter, whatever the adapter returns is stored,
                    // including null, and the bit is still cleared. An explicit null therefore
                    // counts as present rather than defaulted.
                    left = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    top = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    right = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    bottom = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown keys are skipped; a repeated key keeps the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared, so every side key was seen. For
        // example, JSON holding only "left" leaves mask0 at 0xfffffffe, and the defaults path runs
        // for the other three sides.
        if (mask0 == 0xfffffff0.toInt()) {
            return Position.OrientationPosition(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
            )
        } else {
            val localConstructor = this.constructorRef
            // This is the defaults constructor taking four sides, the int mask and a marker. It is
            // looked up once and stored in a volatile field; a race between threads only repeats
            // the lookup.
            val constructorToUse =
                localConstructor ?: Position.OrientationPosition::class.java.getDeclaredConstructor(Position.SidePosition::class.java, Position.SidePosition::class.java, Position.SidePosition::class.java, Position.SidePosition::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructorToUse.newInstance(left, top, right, bottom, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Position.OrientationPosition?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Sides that are null are still passed to the side adapter, so how they are written
        // depends on that adapter and the writer.
        writer.name("left")
        sidePositionAdapter.toJson(writer, value_.left)
        writer.name("top")
        sidePositionAdapter.toJson(writer, value_.top)
        writer.name("right")
        sidePositionAdapter.toJson(writer, value_.right)
        writer.name("bottom")
        sidePositionAdapter.toJson(writer, value_.bottom)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Position.OrientationPosition").append(')')
    }
}
