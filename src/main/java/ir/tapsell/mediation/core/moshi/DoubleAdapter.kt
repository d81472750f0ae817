package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DoubleAdapter(private val delegate: JsonAdapter<Any?>) : JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? {
        return if (reader.peek() != JsonReader.Token.NUMBER) {
            delegate.fromJson(reader)
        } else {
            // Numbers without a decimal point or exponent are read as Long instead of Double
            reader.nextString().run {
                // An untyped value may therefore hold a Long: "3" gives 3L while "3.0" and "1e-5"
                // give a Double.
                if (contains(".") || contains("e", ignoreCase = true)) toDouble() else toLong()
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value)
    }
}
