package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdJsonAdapters

import java.lang.reflect.Constructor

import l4.D_2
import l4.L
import l4.r_2
import l4.v_2
import l4.x_2

import m4.f_2

/**
 * Reads and writes AdRevenue. Unknown fields are skipped, and an explicit null for any field
 * throws while reading.
 */
class AdRevenueJsonAdapter(
    moshi: L,
) : r_2<AdRevenue>() {
    private val options: v_2 = v_2.a("amount", "precisionType",
        "currencyCode")

    private val doubleAdapter: r_2<Double> = AdJsonAdapters.adapter(moshi, Double::class.java, "amount", "moshi.adapter(Double::cl\u2026ptySet(),\n      \"amount\")")

    private val precisionTypeAdapter: r_2<RevenuePrecisionType> = AdJsonAdapters.adapter(moshi, RevenuePrecisionType::class.java, "precisionType", "moshi.adapter(RevenuePre\u2026tySet(), \"precisionType\")")

    private val stringAdapter: r_2<String> = AdJsonAdapters.adapter(moshi, String::class.java, "currencyCode", "moshi.adapter(String::cl\u2026(),\n      \"currencyCode\")")

    @Volatile
    private var constructorRef: Constructor<AdRevenue>? = null

    override fun fromJson(reader: x_2): AdRevenue {
        var result0: Double? = null
        var result1: RevenuePrecisionType? = null
        var result2: String? = null
        // Only precisionType has a default, so only bit 1 is tracked: -1 becomes 0xfffffffd once
        // precisionType is read. amount and currencyCode have no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.x()
                    reader.skipValue()
                }
                0 -> {
                    result0 = doubleAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw f_2.l("amount", "amount", reader)
                    }
                }
                1 -> {
                    result1 = precisionTypeAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw f_2.l("precisionType", "precisionType", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw f_2.l("currencyCode", "currencyCode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing amount or currencyCode throws in both branches. Only precisionType may be
        // absent.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdRevenue(
                amount = result0 ?: throw f_2.f("amount", "amount", reader),
                precisionType = result1!!,
                currencyCode = result2 ?: throw f_2.f("currencyCode", "currencyCode", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask marks which
            // parameters were read
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                AdRevenue::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType, RevenuePrecisionType::class.java, String::class.java, Int::class.javaPrimitiveType, f_2.c).also {
                    this.constructorRef = it
                }
            // Arguments follow AdRevenue's declared parameter order and then the mask. A set bit 1
            // makes precisionType take its default.
            return localConstructor.newInstance(
                result0 ?: throw f_2.f("amount", "amount", reader),
                result1,
                result2 ?: throw f_2.f("currencyCode", "currencyCode", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: D_2, value_: AdRevenue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three fields are always written in declaration order, including precisionType when
        // it equals its default.
        writer.d()
        writer.u("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.u("precisionType")
        precisionTypeAdapter.toJson(writer, value_.precisionType)
        writer.u("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.o()
    }

    /**
     * The capacity of 31 is 21 for "GeneratedJsonAdapter(", 9 for "AdRevenue" and 1 for ')'.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdRevenue").append(')')
    }
}
