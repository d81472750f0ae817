package ir.tapsell.mediation.proxy

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.AdStrings
import l4.D_2
import l4.L
import l4.r_2
import l4.v_2
import l4.x_2
import m4.f_2

/**
 * host and port are both required. A JSON null fails at once, and an absent name fails after the
 * object ends.
 */
class ProxyDataJsonAdapter(moshi: L) : r_2<ProxyData>() {
    val options: v_2 = v_2.a("host", "port")
    val stringAdapter: r_2<String> = AdJsonAdapters.adapter(moshi, String::class.java, "host", "moshi.adapter(String::cl…emptySet(),\n      \"host\")")
    val intAdapter: r_2<Int> = AdJsonAdapters.adapter(moshi, Int::class.java, "port", "moshi.adapter(Int::class.java, emptySet(), \"port\")")

    override fun fromJson(reader: x_2): ProxyData {
        reader.beginObject()
        var host: String? = null
        var port: Int? = null

        while (reader.hasNext()) {
            when (reader.r(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.x()
                    reader.skipValue()
                }

                0 -> {
                    // If a name repeats, the later value replaces the earlier one.
                    host = this.stringAdapter.fromJson(reader)
                    if (host == null) {
                        throw f_2.l("host", "host", reader)
                    }
                }

                1 -> {
                    // The port range is not checked here. Values outside 0..65535 fail later, when
                    // an InetSocketAddress is built from them.
                    port = this.intAdapter.fromJson(reader)
                    if (port == null) {
                        throw f_2.l("port", "port", reader)
                    }
                }
            }
        }

        reader.endObject()
        // host is checked before port, so only the first missing name is reported.
        if (host == null) {
            throw f_2.f("host", "host", reader)
        } else if (port == null) {
            throw f_2.f("port", "port", reader)
        } else {
            return ProxyData(host, port)
        }
    }

    override fun toJson(writer: D_2, value: ProxyData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.d()
            writer.u("host")
            this.stringAdapter.toJson(writer, value.host)
            writer.u("port")
            this.intAdapter.toJson(writer, value.port)
            writer.o()
        }
    }

    override fun toString(): String {
        return AdStrings.text(31, "GeneratedJsonAdapter(ProxyData)", "StringBuilder(capacity).…builderAction).toString()")
    }
}
