/*
 * Reads and writes Position as a JSON object with "portrait" and "landscape" keys, handing each
 * value to a shared OrientationPosition adapter. Reading fills locals and records in a bitmask
 * which keys appeared, then builds the result. If both keys appeared, the plain constructor is
 * used. Otherwise a cached reflective defaults constructor lets Kotlin supply a fresh
 * OrientationPosition() for each missing key.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Position>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val orientationPositionAdapter: JsonAdapter<Position.OrientationPosition> =
        moshi.adapter<Position.OrientationPosition>(
            Position.OrientationPosition::class.java, emptySet(), "portrait"
        )

    @Volatile
    private var constructorRef: Constructor<Position>? = null

    override fun fromJson(reader: JsonReader): Position {
        var portrait: Position.OrientationPosition? = null
        var landscape: Position.OrientationPosition? = null
        // Starts with every bit set; bit 0 stands for portrait and bit 1 for landscape, and a set
        // bit means "use the default". Reading a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws rather than falling back to the default.
                    portrait = orientationPositionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("portrait", "portrait", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    landscape = orientationPositionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("landscape", "landscape", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the input are tolerated. A
                    // repeated key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were read. With only
        // "portrait" present, mask0 is 0xfffffffe and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return Position(
                portrait = portrait!!,
                landscape = landscape!!,
            )
        } else {
            val localConstructor = this.constructorRef
            // This is Kotlin's defaults constructor (fields, int mask, marker). The lookup is
            // cached in a volatile field; threads that race both resolve the same constructor.
            val constructorToUse =
                localConstructor ?: Position::class.java.getDeclaredConstructor(Position.OrientationPosition::class.java, Position.OrientationPosition::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing field is passed as null, but its set mask bit makes the constructor
            // substitute the default value.
            return constructorToUse.newInstance(portrait, landscape, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Position?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        orientationPositionAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        orientationPositionAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Position").append(')')
    }
}
