/*
 * Reads and writes Placeholder.Icon as a JSON object with the fields color, backgroundColor, size
 * and name. fromJson matches each key against options by index and hands its value to the nested
 * Moshi adapter for that type. It builds the Icon only after the object ends. toJson writes the
 * four names in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

/**
 * Moshi adapter for Placeholder.Icon. name is required; color stays null when left out, and
 * backgroundColor and size keep their null defaults.
 */
public class Placeholder_IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Icon>() {
    /**
     * The order here fixes the indexes selectName returns in fromJson: color 0, backgroundColor 1,
     * size 2, name 3. Reordering it without changing the when branches would mix the fields up.
     */
    val options: JsonReader.Options = JsonReader.Options.of("color", "backgroundColor", "size", "name")

    /**
     * Shared by color and backgroundColor, since both hold a Color.Jsonized.
     */
    val colorAdapter: JsonAdapter<Color.Jsonized?> = moshi.adapter(Color.Jsonized::class.java, emptySet(), "color")

    val sizeAdapter: JsonAdapter<DimensionSize?> = moshi.adapter(DimensionSize::class.java, emptySet(), "size")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): Placeholder.Icon {
        var color: Color.Jsonized? = null
        var backgroundColor: Color.Jsonized? = null
        var size: DimensionSize? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Example: {"name":"play","extra":1}
            // gives 3 then -1, so extra is skipped and the Icon has name play with the other
            // fields null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> color = colorAdapter.fromJson(reader)
                1 -> backgroundColor = colorAdapter.fromJson(reader)
                2 -> size = sizeAdapter.fromJson(reader)
                // An explicit null name fails here, while a missing name fails below with
                // missingProperty.
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return Placeholder.Icon(
            color = color,
            backgroundColor = backgroundColor,
            size = size,
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Icon?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
                " to write nullable values.")
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Placeholder.Icon)"
}
