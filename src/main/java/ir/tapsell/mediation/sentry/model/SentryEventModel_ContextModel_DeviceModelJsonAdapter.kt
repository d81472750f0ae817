/*
 * Maps the device context of a Sentry event between snake_case JSON keys and the camelCase
 * properties of DeviceModel. Five adapters are shared by type across the thirteen fields. fromJson
 * reads keys in any order into locals and builds the model once the object closes, and toJson
 * writes all thirteen keys in the declared order. Only simulator is required; every other field
 * may be absent and then becomes null.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SentryEventModel_ContextModel_DeviceModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.DeviceModel>() {
    /**
     * Each position pairs a JSON key with a when branch in fromJson; for example, index 6
     * "memory_size" feeds memorySize. The same spellings are repeated by hand in toJson, so
     * renaming a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "model", "family", "architecture", "manufacturer", "orientation", "memory_size", "free_memory", "low_memory", "simulator", "screen_density", "screen_dpi", "screen_resolution")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")

    /**
     * Shared by memorySize and freeMemory; the boxed type lets these properties be null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "memorySize")

    /**
     * There are two Boolean adapters because lowMemory is nullable while simulator is not; this
     * one is looked up for the boxed Boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lowMemory")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, which matches the non-null
     * simulator property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "simulator")

    /**
     * Used only for screenDensity; screenDpi is read through the string adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "screenDensity")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.DeviceModel {
        var brand: String? = null
        var model: String? = null
        var family: String? = null
        var architecture: String? = null
        var manufacturer: String? = null
        var orientation: String? = null
        var memorySize: Long? = null
        var freeMemory: Long? = null
        var lowMemory: Boolean? = null
        // simulator is held as Boolean? even though the model's property is non-null. That way, a
        // null after the loop shows the key never appeared.
        var simulator: Boolean? = null
        var screenDensity: Int? = null
        var screenDpi: String? = null
        var screenResolution: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader)
                1 -> model = stringAdapter.fromJson(reader)
                2 -> family = stringAdapter.fromJson(reader)
                3 -> architecture = stringAdapter.fromJson(reader)
                4 -> manufacturer = stringAdapter.fromJson(reader)
                5 -> orientation = stringAdapter.fromJson(reader)
                6 -> memorySize = longAdapter.fromJson(reader)
                7 -> freeMemory = longAdapter.fromJson(reader)
                8 -> lowMemory = nullableBooleanAdapter.fromJson(reader)
                // A null result for simulator is rejected as soon as its key is read, rather than
                // waiting for the missing-key check after the loop.
                9 -> simulator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simulator", "simulator", reader)
                10 -> screenDensity = integerAdapter.fromJson(reader)
                11 -> screenDpi = stringAdapter.fromJson(reader)
                12 -> screenResolution = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key, such as a camelCase "memorySize", is skipped along with
                    // its value, and the matching field stays null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no simulator key, construction throws missingProperty. For example,
        // {"brand":"x"} fails here even though brand was read.
        return SentryEventModel.ContextModel.DeviceModel(
                brand = brand,
                model = model,
                family = family,
                architecture = architecture,
                manufacturer = manufacturer,
                orientation = orientation,
                memorySize = memorySize,
                freeMemory = freeMemory,
                lowMemory = lowMemory,
                simulator = simulator ?: throw Util.missingProperty("simulator", "simulator", reader),
                screenDensity = screenDensity,
                screenDpi = screenDpi,
                screenResolution = screenResolution
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.DeviceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)

        writer.name("model")
        stringAdapter.toJson(writer, value_.model)

        writer.name("family")
        stringAdapter.toJson(writer, value_.family)

        writer.name("architecture")
        stringAdapter.toJson(writer, value_.architecture)

        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)

        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)

        // The keys are written in the same snake_case that fromJson matches, so this adapter can
        // read its own output back.
        writer.name("memory_size")
        longAdapter.toJson(writer, value_.memorySize)

        writer.name("free_memory")
        longAdapter.toJson(writer, value_.freeMemory)

        writer.name("low_memory")
        nullableBooleanAdapter.toJson(writer, value_.lowMemory)

        writer.name("simulator")
        booleanAdapter.toJson(writer, value_.simulator)

        writer.name("screen_density")
        integerAdapter.toJson(writer, value_.screenDensity)

        writer.name("screen_dpi")
        stringAdapter.toJson(writer, value_.screenDpi)

        writer.name("screen_resolution")
        stringAdapter.toJson(writer, value_.screenResolution)

        writer.endObject()
    }

    /**
     * 63 = 21 for "GeneratedJsonAdapter(" + 41 for "SentryEventModel.ContextModel.DeviceModel" + 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.DeviceModel").append(')')
    }
}
