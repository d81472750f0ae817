/*
 * Maps Placeholder.Dots to and from a JSON object with color, backgroundColor and size. While
 * reading, fromJson clears one mask bit for each defaulted field it finds. If both were found it
 * builds the object directly; if not, it hands the mask to the synthetic defaults constructor,
 * found by reflection on first need and kept in constructorRef. toJson writes every field name,
 * whether or not its value is null.
 */
package ir.tapsell.mediation.billboard.ad.draw

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class Placeholder_DotsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Dots>() {
    /**
     * selectName returns positions in this list: 0 color, 1 backgroundColor, 2 size, and -1 for
     * anything else.
     */
    val options: JsonReader.Options = JsonReader.Options.of("color",
            "backgroundColor", "size")

    /**
     * Used for both color and backgroundColor, since the two share a type.
     */
    val colorAdapter: JsonAdapter<Color.Jsonized> = BillboardJsonAdapters.adapter<Color.Jsonized>(moshi,
        Color.Jsonized::class.java, "color",
        "moshi.adapter(Color.Json\u2026ava, emptySet(), \"color\")")

    val sizeAdapter: JsonAdapter<DimensionSize?> = BillboardJsonAdapters.adapter<DimensionSize?>(moshi,
        DimensionSize::class.java, "size",
        "moshi.adapter(DimensionS\u2026java, emptySet(), \"size\")")

    @Volatile
    var constructorRef: Constructor<Placeholder.Dots>? = null

    public override fun fromJson(reader: JsonReader): Placeholder.Dots {
        reader.beginObject()
        var color: Color.Jsonized? = null
        var backgroundColor: Color.Jsonized? = null
        var size: DimensionSize? = null
        // A set bit means the parameter was absent and should take its default; bit 1 is
        // backgroundColor and bit 2 is size.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Color is required in the constructor but nullable, so a missing key passes
                    // null and needs no mask bit.
                    color = colorAdapter.fromJson(reader)
                }

                1 -> {
                    backgroundColor = colorAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    size = sizeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, which happens only when both defaulted
        // fields were read.
        if (mask == 0xFFFFFFF9.toInt()) {
            // All parameters with defaults are set.
            return Placeholder.Dots(
                color = color,
                backgroundColor = backgroundColor,
                size = size
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<Placeholder.Dots> =
            this.constructorRef ?: Placeholder.Dots::class.java.getDeclaredConstructor(
                Color.Jsonized::class.java,
                Color.Jsonized::class.java,
                DimensionSize::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // For JSON with only "color", the mask stays -1, so backgroundColor and size both take
        // their defaults. The trailing null stands in the marker parameter.
        return localConstructor.newInstance(
                color,
                backgroundColor,
                size,
                mask,
        null)
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Dots?): Unit {
        // Nullable values must go through a nullSafe wrapper; a bare null fails here.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
                " to write nullable values.")
        writer.beginObject()
        writer.name("color")
        this.colorAdapter.toJson(writer, value.color)
        writer.name("backgroundColor")
        this.colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("size")
        this.sizeAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the label's length, so the builder needs no resizing.
     */
    public override fun toString(): String = BillboardStrings.buildWithCapacity(
        "GeneratedJsonAdapter(Placeholder.Dots)", 38,
        "StringBuilder(capacity).\u2026builderAction).toString()")
}
