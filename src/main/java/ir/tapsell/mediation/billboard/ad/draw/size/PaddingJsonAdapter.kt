/*
 * Converts Padding to and from a JSON object with the integer keys left, top, right and bottom,
 * using one Int adapter for all four. fromJson tracks in a bitmask which keys it read. A complete
 * object goes through the normal constructor. A partial object goes through the cached
 * default-arguments constructor, so missing sides take the zero default. An explicit JSON null is
 * rejected for every key.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PaddingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Padding>() {

    private val options = JsonReader.Options.of(
        "left",
        "top",
        "right",
        "bottom",
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "left",
    )

    @Volatile
    private var constructorRef: Constructor<Padding>? = null

    override fun fromJson(reader: JsonReader): Padding {
        // These zeros only fill argument slots; for a missing key the mask makes the constructor
        // use its own default instead.
        var left: Int? = 0
        var top: Int? = 0
        var right: Int? = 0
        var bottom: Int? = 0
        // Bits 0 to 3 stand for left, top, right and bottom, and each is cleared when its key is
        // read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.promoteNameToValue()
                    reader.skipValue()
                }

                0 -> {
                    left = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("left", "left", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    right = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("right", "right", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bottom = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bottom", "bottom", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 means bits 0 to 3 are all cleared. Example: {"left":4} leaves mask0 at -2, so the
        // reflective path builds Padding with left 4 and the other three sides 0.
        return if (mask0 == -16) {
            Padding(
                left = left!!,
                top = top!!,
                right = right!!,
                bottom = bottom!!,
            )
        } else {
            // Looked up once and then reused. The parameter list is the four ints, the mask int
            // and the marker.
            val localConstructor = constructorRef ?: Padding::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            localConstructor.newInstance(
                left,
                top,
                right,
                bottom,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Padding?) {
        // A null Padding must go through nullSafe(); otherwise all four values are written in
        // fixed order.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("left")
        intAdapter.toJson(writer, value.left)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("right")
        intAdapter.toJson(writer, value.right)
        writer.name("bottom")
        intAdapter.toJson(writer, value.bottom)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Padding").append(')')
        }
}
