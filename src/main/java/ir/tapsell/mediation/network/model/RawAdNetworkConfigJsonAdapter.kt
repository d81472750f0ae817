/*
 * Reads and writes RawAdNetworkConfig as a JSON object with the keys name, appKey, appId and
 * timeout. fromJson gathers each key into a local and records in a bit mask which defaulted
 * parameters it saw. It then either calls the constructor directly or calls Kotlin's
 * default-argument constructor through reflection. That constructor is looked up once and kept in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class RawAdNetworkConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawAdNetworkConfig>() {
    /**
     * selectName returns indexes in this order, so the cases 0 to 3 in fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "appKey",
            "appId",
            "timeout",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * appId is read through this adapter, so an explicit JSON null becomes a null id instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val timeAdapter: JsonAdapter<Time> =
        moshi.adapter(
            Time::class.java,
            emptySet(),
            "timeout",
        )

    /**
     * Volatile makes a constructor stored by one thread visible to the others; two threads may
     * still both look it up and store equal references.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkConfig>? = null

    override fun fromJson(reader: JsonReader): RawAdNetworkConfig {
        var name: String? = null
        var key: String? = null
        var id: String? = null
        var timeout: Time? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key not in options returns -1 and
            // is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit null for a required key fails here, while a missing key fails
                    // only after the object ends.
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    }
                }

                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull(
                            "key",
                            "appKey",
                            reader,
                        )
                    }
                }

                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, which matches parameter position 2, even when the value read
                    // is null.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    timeout =
                        timeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeout",
                                "timeout",
                                reader,
                            )
                    // Clears bit 3 for parameter position 3; a null timeout has already thrown, so
                    // a cleared bit always means a non-null value.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were read, so no default values are needed
        return if (mask == 0xfffffff3.toInt()) {
            // Example: with both appId and timeout present, mask goes from 0xfffffffb to
            // 0xfffffff3 and this call runs; the cast of timeout cannot fail because bit 3 is
            // cleared only after a non-null read.
            RawAdNetworkConfig(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                key = key ?: throw Util.missingProperty("key", "appKey", reader),
                id = id,
                timeout = timeout as Time,
            )
        } else {
            // Example: appId present but no timeout leaves mask at 0xfffffffb; bit 3 stays set, so
            // the constructor uses the default for timeout and ignores the null passed in.
            val localConstructor: Constructor<RawAdNetworkConfig> =
                this.constructorRef ?:
                    RawAdNetworkConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Time::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; name and key have no mask bits, so
            // they are still checked here.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                key ?: throw Util.missingProperty("key", "appKey", reader),
                id,
                timeout,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RawAdNetworkConfig?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("appKey")
        stringAdapter.toJson(writer, value.key)
        writer.name("appId")
        // A null id becomes a JSON null, and Moshi's writer drops the appId name unless
        // serializeNulls is on.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("timeout")
        timeAdapter.toJson(writer, value.timeout)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 prefix characters, 18 for the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("RawAdNetworkConfig").append(')') }
}
