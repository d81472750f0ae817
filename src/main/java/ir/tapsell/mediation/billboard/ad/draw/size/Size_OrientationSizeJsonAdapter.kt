/*
 * Reads and writes Size.OrientationSize as a JSON object with width, height, dimensionRatio and
 * padding, delegating to the DimensionSize, String and Padding adapters. All four properties are
 * nullable, so an explicit JSON null is stored as null and still counts as present in the bitmask.
 * When every key appeared, the plain constructor is used. Otherwise the cached default-arguments
 * constructor supplies null defaults for the keys that were absent.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class Size_OrientationSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Size.OrientationSize>() {

    private val options = JsonReader.Options.of(
        "width",
        "height",
        "dimensionRatio",
        "padding",
    )

    private val dimensionSizeAdapter: JsonAdapter<DimensionSize?> = moshi.adapter(
        DimensionSize::class.java,
        emptySet(),
        "width",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "dimensionRatio",
    )

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(
        Padding::class.java,
        emptySet(),
        "padding",
    )

    @Volatile
    private var constructorRef: Constructor<Size.OrientationSize>? = null

    override fun fromJson(reader: JsonReader): Size.OrientationSize {
        var width: DimensionSize? = null
        var height: DimensionSize? = null
        var dimensionRatio: String? = null
        var padding: Padding? = null
        // Bits 0 to 3 follow width, height, dimensionRatio and padding. Reading a key clears its
        // bit even when its value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.promoteNameToValue()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here because width is nullable.
                    width = dimensionSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    height = dimensionSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    dimensionRatio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    padding = paddingAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 means all four keys appeared. Example: {"width":…,"padding":null} clears bits 0 and
        // 3 to give -10, so the reflective constructor supplies null for height and
        // dimensionRatio.
        return if (mask0 == -16) {
            Size.OrientationSize(
                width = width,
                height = height,
                dimensionRatio = dimensionRatio,
                padding = padding,
            )
        } else {
            // Fetched once and then kept in constructorRef. The trailing int and marker match the
            // Kotlin default-arguments constructor.
            val localConstructor = constructorRef ?: Size.OrientationSize::class.java.getDeclaredConstructor(
                DimensionSize::class.java,
                DimensionSize::class.java,
                String::class.java,
                Padding::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            localConstructor.newInstance(width, height, dimensionRatio, padding, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Size.OrientationSize?) {
        // A null OrientationSize needs nullSafe(). Null properties, by contrast, are passed on to
        // their own adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        dimensionSizeAdapter.toJson(writer, value.width)
        writer.name("height")
        dimensionSizeAdapter.toJson(writer, value.height)
        writer.name("dimensionRatio")
        stringAdapter.toJson(writer, value.dimensionRatio)
        writer.name("padding")
        paddingAdapter.toJson(writer, value.padding)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("Size.OrientationSize").append(')')
        }
}
