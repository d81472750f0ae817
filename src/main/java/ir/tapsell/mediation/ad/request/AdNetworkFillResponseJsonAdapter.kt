/*
 * Converts AdNetworkFillResponse to and from JSON with Moshi. Reading maps each key through a
 * fixed options table to a per-field adapter and records in a bit mask which defaulted fields
 * appeared. The mask then picks either the primary constructor or a cached reflective one that
 * fills in Kotlin defaults. Writing emits all five fields in declared order.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor

class AdNetworkFillResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkFillResponse>() {
    /**
     * Key order here fixes the indexes that selectName returns, which the when in fromJson maps to
     * fields 0 through 4, so reordering either side mismatches them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "status",
        "latency",
        "errorMessage",
        "subNetworksResponse")

    private val nameAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi,
        String::class.java,
        "name",
        "moshi.adapter(String::cl…emptySet(),\n      \"name\")")

    private val statusAdapter: JsonAdapter<AdNetworkFillStatus> = AdJsonAdapters.adapter(moshi,
        AdNetworkFillStatus::class.java,
        "status",
        "moshi.adapter(AdNetworkF…va, emptySet(), \"status\")")

    private val latencyAdapter: JsonAdapter<Time?> = AdJsonAdapters.adapter(moshi,
        Time::class.java,
        "latency",
        "moshi.adapter(Time::clas…tySet(),\n      \"latency\")")

    private val errorMessageAdapter: JsonAdapter<String?> = AdJsonAdapters.adapter(moshi,
        String::class.java,
        "errorMessage",
        "moshi.adapter(String::cl…ptySet(), \"errorMessage\")")

    /**
     * Elements are decoded as AdNetworkFillResponse values too, so nested sub-network results of
     * any depth are read into the same type.
     */
    private val subNetworksResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, AdNetworkFillResponse::class.java),
        emptySet(),
        "subNetworksResponse")

    @Volatile
    private var constructorRef: Constructor<AdNetworkFillResponse>? = null

    override fun fromJson(reader: JsonReader): AdNetworkFillResponse {
        var name: String? = null
        var status: AdNetworkFillStatus? = null
        var latency: Time? = null
        var errorMessage: String? = null
        var subNetworksResponse: List<AdNetworkFillResponse>? = null
        // All bits start set. Bits 1 to 4 (values 2, 4, 8 and 16) are cleared as status, latency,
        // errorMessage and subNetworksResponse are read, and a bit still set means that parameter
        // takes its default. name has no bit because it has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name, status or subNetworksResponse throws, while a
                // null latency or errorMessage is kept as read.
                0 -> name = nameAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    status = statusAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    latency = latencyAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    subNetworksResponse = subNetworksResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subNetworksResponse",
                                "subNetworksResponse",
                                reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped together with its value, so the reader lands on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when all four defaulted keys are present, the mask is -1 with 2, 4, 8 and 16
        // removed, which is -31. The primary constructor then gets every value, and the !! casts
        // hold because those reads rejected null.
        if (mask == -31) {
            return AdNetworkFillResponse(name ?:
                throw Util.missingProperty("name", "name", reader),
                status!!, latency, errorMessage, subNetworksResponse!!)
        } else {
            // Example: with only name and status present the mask is -3, leaving bits 4, 8 and 16
            // set. This constructor takes the mask and a marker after the five values and applies
            // defaults to latency, errorMessage and subNetworksResponse.
            val localConstructor = this.constructorRef ?: AdNetworkFillResponse::class.java
                    .getDeclaredConstructor(String::class.java, AdNetworkFillStatus::class.java,
                    Time::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(name ?:
                throw Util.missingProperty("name", "name", reader),
                status, latency, errorMessage, subNetworksResponse, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdNetworkFillResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.name("latency")
        latencyAdapter.toJson(writer, value.latency)

        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)

        writer.name("subNetworksResponse")
        subNetworksResponseAdapter.toJson(writer, value.subNetworksResponse)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("AdNetworkFillResponse")
            append(')')
        }
    }
}
