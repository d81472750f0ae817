/*
 * Maps ProxyData to and from {"host": string, "port": int} and ignores other keys. fromJson
 * collects both values in local nullables. It rejects explicit nulls as they are read and absent
 * keys once the object closes. toJson writes host and then port. The string and int adapters are
 * resolved once from the Moshi instance passed to the constructor.
 */
package ir.tapsell.mediation.proxy

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.AdStrings
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class ProxyDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyData>() {
    /**
     * Position 0 selects host and position 1 selects port in the when below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("host", "port")
    val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "host", "moshi.adapter(String::cl…emptySet(),\n      \"host\")")
    val intAdapter: JsonAdapter<Int> = AdJsonAdapters.adapter(moshi, Int::class.java, "port", "moshi.adapter(Int::class.java, emptySet(), \"port\")")

    override fun fromJson(reader: JsonReader): ProxyData {
        reader.beginObject()
        var host: String? = null
        var port: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated "host" key overwrites the earlier value.
                    host = this.stringAdapter.fromJson(reader)
                    if (host == null) {
                        throw Util.unexpectedNull("host", "host", reader)
                    }
                }

                1 -> {
                    // A null result here throws below rather than letting port default to 0.
                    port = this.intAdapter.fromJson(reader)
                    if (port == null) {
                        throw Util.unexpectedNull("port", "port", reader)
                    }
                }
            }
        }

        reader.endObject()
        if (host == null) {
            throw Util.missingProperty("host", "host", reader)
        } else if (port == null) {
            throw Util.missingProperty("port", "port", reader)
        } else {
            return ProxyData(host, port)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProxyData?) {
        if (value == null) {
            // Null is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("host")
            this.stringAdapter.toJson(writer, value.host)
            writer.name("port")
            this.intAdapter.toJson(writer, value.port)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return AdStrings.build(31, "GeneratedJsonAdapter(ProxyData)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
