/*
 * Converts Color.Jsonized to and from hex strings through parseColor and formatColor.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonDataException
import ir.tapsell.mediation.billboard.ad.Color

internal class ColorJsonAdapter : JsonAdapter<Color.Jsonized?>() {
    override fun fromJson(reader: JsonReader): Color.Jsonized? {
        // A non-string value, such as a number or an object, is skipped and read as null rather
        // than failing.
        if (reader.peek() != JsonReader.Token.STRING) { reader.skipValue(); return null }
        return runCatching { val hexString = reader.nextString()
            val color = parseColor(hexString)
            Color.Jsonized(color)
        }
        .getOrElse { throw JsonDataException(it) }
    }

    override fun toJson(writer: JsonWriter, value: Color.Jsonized?) {
        // When the adapter comes from ColorAdapterFactory, its nullSafe wrapper writes nulls
        // before they reach this method.
        check(value != null)
        val checkedValue: Color.Jsonized = value
        writer.value(formatColor(checkedValue.color))
    }
}
