/*
 * Reads and writes MediaSize.MediaOrientationSize as a JSON object with the keys width, height,
 * dimensionRatio, padding and resizeMode. Each value is handed to a Moshi adapter for its type.
 * fromJson records in a bitmask which keys it read. When all five appeared, it calls the primary
 * constructor directly; otherwise it calls the Kotlin default-arguments constructor through
 * reflection, so absent properties take whatever defaults the class declares. toJson writes the
 * five keys in one fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import ir.tapsell.mediation.billboard.internal.ResizeMode
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class MediaSize_MediaOrientationSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaSize.MediaOrientationSize>() {

    /**
     * The order of these names sets the index selectName returns, and both the when branches and
     * the mask bits depend on it: index n clears bit 1 shl n.
     */
    private val options = JsonReader.Options.of(
        "width",
        "height",
        "dimensionRatio",
        "padding",
        "resizeMode",
    )

    /**
     * One adapter serves both width and height.
     */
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

    private val resizeModeAdapter: JsonAdapter<ResizeMode> = moshi.adapter(
        ResizeMode::class.java,
        emptySet(),
        "resizeMode",
    )

    @Volatile
    private var constructorRef: Constructor<MediaSize.MediaOrientationSize>? = null

    override fun fromJson(reader: JsonReader): MediaSize.MediaOrientationSize {
        var width: DimensionSize? = null
        var height: DimensionSize? = null
        var dimensionRatio: String? = null
        var padding: Padding? = null
        var resizeMode: ResizeMode? = null
        // Every bit starts set, and reading a key clears its bit (width is bit 0, resizeMode bit
        // 4), so the bits still set mark properties that were absent.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.promoteNameToValue()
                    reader.skipValue()
                }

                0 -> {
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

                4 -> {
                    // resizeMode may be absent, but an explicit JSON null fails here with the
                    // property name in the error.
                    resizeMode = resizeModeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resizeMode", "resizeMode", reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with the low five bits cleared, meaning every key was read, so resizeMode is
        // known to be non-null. Example: JSON holding only resizeMode gives -1 and 16.inv() = -17,
        // which takes the else branch.
        return if (mask0 == -32) {
            MediaSize.MediaOrientationSize(
                width = width,
                height = height,
                dimensionRatio = dimensionRatio,
                padding = padding,
                resizeMode = resizeMode!!,
            )
        } else {
            // The synthetic constructor takes the five properties, then the mask int and a marker
            // parameter. A set mask bit tells it to ignore the passed value and use the default.
            val localConstructor = constructorRef ?: MediaSize.MediaOrientationSize::class.java.getDeclaredConstructor(
                DimensionSize::class.java,
                DimensionSize::class.java,
                String::class.java,
                Padding::class.java,
                ResizeMode::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // null fills the marker slot, and the values passed for absent properties are replaced
            // according to mask0.
            localConstructor.newInstance(width, height, dimensionRatio, padding, resizeMode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaSize.MediaOrientationSize?) {
        // A null value is rejected here, so writing a null MediaOrientationSize requires wrapping
        // this adapter with nullSafe().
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
        writer.name("resizeMode")
        resizeModeAdapter.toJson(writer, value.resizeMode)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("MediaSize.MediaOrientationSize").append(')')
        }
}
