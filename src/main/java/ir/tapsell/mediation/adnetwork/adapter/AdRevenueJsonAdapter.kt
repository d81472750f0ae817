/*
 * Moshi adapter that turns a JSON object into an AdRevenue and back. fromJson reads amount,
 * precisionType and currencyCode in any order, skips unknown keys and rejects explicit nulls.
 * amount and currencyCode must be present, while a missing precisionType is left to the data class
 * default. Only precisionType, the one parameter with a default, is tracked in mask0, which
 * chooses between the primary constructor and the defaults constructor loaded by reflection and
 * cached in constructorRef. toJson writes all three keys in declaration order.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdJsonAdapters

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class AdRevenueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdRevenue>() {
    /**
     * selectName returns the position in this list, so 0, 1 and 2 map to amount, precisionType and
     * currencyCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "precisionType",
        "currencyCode")

    private val doubleAdapter: JsonAdapter<Double> = AdJsonAdapters.adapter(moshi, Double::class.java, "amount", "moshi.adapter(Double::cl\u2026ptySet(),\n      \"amount\")")

    private val precisionTypeAdapter: JsonAdapter<RevenuePrecisionType> = AdJsonAdapters.adapter(moshi, RevenuePrecisionType::class.java, "precisionType", "moshi.adapter(RevenuePre\u2026tySet(), \"precisionType\")")

    private val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "currencyCode", "moshi.adapter(String::cl\u2026(),\n      \"currencyCode\")")

    @Volatile
    private var constructorRef: Constructor<AdRevenue>? = null

    override fun fromJson(reader: JsonReader): AdRevenue {
        var result0: Double? = null
        var result1: RevenuePrecisionType? = null
        var result2: String? = null
        // Bit i set means parameter i takes its default; only bit 1 is ever cleared, because
        // amount and currencyCode have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = doubleAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                1 -> {
                    result1 = precisionTypeAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("precisionType", "precisionType", reader)
                    }
                    // Clears bit 1 for precisionType: -1 becomes 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"amount":1.5,"currencyCode":"USD"} leaves mask0 at -1, so the else branch runs
        // and passes a null precisionType, which the defaults constructor replaces with PRECISE.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdRevenue(
                amount = result0 ?: throw Util.missingProperty("amount", "amount", reader),
                precisionType = result1!!,
                currencyCode = result2 ?: throw Util.missingProperty("currencyCode", "currencyCode", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask marks which
            // parameters were read
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                AdRevenue::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType, RevenuePrecisionType::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // A missing amount or currencyCode throws here before the constructor is invoked; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                result0 ?: throw Util.missingProperty("amount", "amount", reader),
                result1,
                result2 ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdRevenue?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("precisionType")
        precisionTypeAdapter.toJson(writer, value_.precisionType)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdRevenue").append(')')
    }
}
