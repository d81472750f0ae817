/*
 * Maps Size to a JSON object with portrait and landscape keys, and the same OrientationSize
 * adapter parses both. A missing key falls back to the default OrientationSize through the
 * default-arguments constructor. A key that is present with a JSON null is rejected.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Size>() {

    private val options = JsonReader.Options.of(
        "portrait",
        "landscape",
    )

    private val orientationSizeAdapter: JsonAdapter<Size.OrientationSize?> = moshi.adapter(
        Size.OrientationSize::class.java,
        emptySet(),
        "portrait",
    )

    @Volatile
    private var constructorRef: Constructor<Size>? = null

    override fun fromJson(reader: JsonReader): Size {
        var portrait: Size.OrientationSize? = null
        var landscape: Size.OrientationSize? = null
        // Bit 0 is portrait and bit 1 is landscape; each is cleared when its key is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.promoteNameToValue()
                    reader.skipValue()
                }

                0 -> {
                    // Both properties are non-null, so an explicit JSON null fails with the key
                    // name.
                    portrait = orientationSizeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("portrait", "portrait", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    landscape = orientationSizeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("landscape", "landscape", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with both low bits cleared. Example: {"portrait":{}} gives -2, so the
        // reflective path builds Size with landscape set to OrientationSize().
        return if (mask0 == -4) {
            Size(
                portrait = portrait!!,
                landscape = landscape!!,
            )
        } else {
            // The parameter list mirrors the synthetic constructor: both properties, the mask int,
            // then the marker. The result is cached in constructorRef.
            val localConstructor = constructorRef ?: Size::class.java.getDeclaredConstructor(
                Size.OrientationSize::class.java,
                Size.OrientationSize::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            localConstructor.newInstance(portrait, landscape, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Size?) {
        // A null Size is accepted only through nullSafe(); otherwise both orientations are
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        orientationSizeAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        orientationSizeAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Size").append(')')
        }
}
