/*
 * Checks Moshi parsing of ad network configs. The generated AdNetworkAdConfig adapters must skip
 * unknown keys along with their whole values, and numbers must parse to what their target type
 * needs. The test copies the SDK's Moshi and adds an AdOptions adapter that skips the options
 * value and always yields AdOptions.Banner, so options parsing plays no part.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.core.moshi.MoshiHolder
import org.junit.Assert.assertEquals
import org.junit.Test

/** A waterfall entry carries keys its adapter does not know, such as the subtype's label. */
class AdNetworkAdConfigJsonTest {
    /**
     * Only fromJson is exercised; toJson just writes null.
     */
    private val moshi = MoshiHolder.moshi.moshi.newBuilder().add(AdOptions::class.java, object : JsonAdapter<AdOptions>() {
        override fun fromJson(reader: JsonReader): AdOptions = AdOptions.Banner.also { reader.skipValue() }
        override fun toJson(writer: JsonWriter, value: AdOptions?) { writer.nullValue() }
    }).build()

    @Test
    fun unknownKeysAreSkippedWithTheirValues() {
        // "extra" holds an object, so the reader must skip the whole nested value, not one token;
        // the same JSON goes through both the Banner and AppOpen adapters.
        val json = """{"jsonType":"BANNER","adNetwork":"Tapsell","zoneId":"z1","extra":{"a":1},"gapTime":0,"timeout":5,"options":{}}"""
        for (config in listOf(AdNetworkAdConfig_BannerJsonAdapter(moshi).fromJson(json)!!, AdNetworkAdConfig_AppOpenJsonAdapter(moshi).fromJson(json)!!)) {
            assertEquals(AdNetwork.Name.Tapsell, config.adNetwork)
            assertEquals("z1", config.zoneId)
        }
    }

    /** Untyped numbers (stored config) keep whole ones as Long; a double field takes a whole number. */
    @Test
    fun numbersReadAsTheirTypesNeed() {
        // Reading into Map<String, Any>, 3 comes back as 3L, while 2.5 and 1e-5 stay Double.
        val untyped = MoshiHolder.moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        assertEquals(mapOf("a" to 3L, "b" to 2.5, "c" to 1e-5), untyped.fromJson("""{"a":3,"b":2.5,"c":1e-5}"""))
        // amount is a Double, so the whole number 3 must read as exactly 3.0 (zero tolerance).
        assertEquals(3.0, MoshiHolder.moshi.fromJson(AdRevenue::class.java, """{"amount":3,"currencyCode":"IRR"}""").amount, 0.0)
    }
}
