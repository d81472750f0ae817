package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor
import l4.D_2
import l4.L
import l4.r_2
import l4.v_2
import l4.x_2
import m4.f_2

class RawAdNetworkConfigJsonAdapter(
    moshi: L,
) : r_2<RawAdNetworkConfig>() {
    /**
     * Order fixes the indices matched in fromJson: 0 is name, 1 appKey, 2 appId, 3 timeout.
     * Reordering one without the other misroutes values.
     */
    private val options: v_2 =
        v_2.a(
            "name",
            "appKey",
            "appId",
            "timeout",
        )

    private val stringAdapter: r_2<String> =
        moshi.b(
            String::class.java,
            emptySet(),
            "name",
        )

    private val nullableStringAdapter: r_2<String?> =
        moshi.b(
            String::class.java,
            emptySet(),
            "id",
        )

    private val timeAdapter: r_2<Time> =
        moshi.b(
            Time::class.java,
            emptySet(),
            "timeout",
        )

    /**
     * Cached constructor that takes the mask. Concurrent first calls may each look it up, which
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkConfig>? = null

    override fun fromJson(reader: x_2): RawAdNetworkConfig {
        var name: String? = null
        var key: String? = null
        var id: String? = null
        var timeout: Time? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name matched nothing in options, so its value is skipped. A repeated
            // key overwrites the earlier value.
            when (reader.r(options)) {
                -1 -> {
                    reader.x()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw f_2.l(
                            "name",
                            "name",
                            reader,
                        )
                    }
                }

                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw f_2.l(
                            "key",
                            "appKey",
                            reader,
                        )
                    }
                }

                2 -> {
                    // An explicit JSON null still clears bit 2, so id becomes null rather than its
                    // default.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    timeout =
                        timeAdapter.fromJson(reader)
                            ?: throw f_2.l(
                                "timeout",
                                "timeout",
                                reader,
                            )
                    // Bit 3 is cleared only after a non-null timeout was read, which makes the
                    // cast below hold.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        // With both appId and timeout read, mask is -1 with bits 2 (4) and 3 (8) cleared, giving
        // 0xfffffff3.
        reader.endObject()
        // All defaulted parameters were read, so no default values are needed
        return if (mask == 0xfffffff3.toInt()) {
            RawAdNetworkConfig(
                name = name ?: throw f_2.f("name", "name", reader),
                key = key ?: throw f_2.f("key", "appKey", reader),
                id = id,
                timeout = timeout as Time,
            )
        } else {
            // Set bits in mask tell the constructor which of id and timeout take defaults. For
            // example, 0xfffffffb means only timeout was absent. The trailing null fills the last
            // parameter.
            val localConstructor: Constructor<RawAdNetworkConfig> =
                this.constructorRef ?:
                    RawAdNetworkConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Time::class.java,
                        Int::class.javaPrimitiveType,
                        f_2.c,
                    ).also { this.constructorRef = it }
            // A missing name or appKey throws here, only after the whole object was consumed.
            localConstructor.newInstance(
                name ?: throw f_2.f("name", "name", reader),
                key ?: throw f_2.f("key", "appKey", reader),
                id,
                timeout,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: D_2,
        value: RawAdNetworkConfig?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in options order, whether or not they came from defaults.
        writer.d()
        writer.u("name")
        stringAdapter.toJson(writer, value.name)
        writer.u("appKey")
        stringAdapter.toJson(writer, value.key)
        writer.u("appId")
        nullableStringAdapter.toJson(writer, value.id)
        writer.u("timeout")
        timeAdapter.toJson(writer, value.timeout)
        writer.o()
    }

    /**
     * The capacity of 40 is 21 for "GeneratedJsonAdapter(", 18 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("RawAdNetworkConfig").append(')') }
}
