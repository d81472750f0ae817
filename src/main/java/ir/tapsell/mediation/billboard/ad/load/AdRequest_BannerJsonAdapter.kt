/*
 * Converts AdRequest.Banner to and from a JSON object with zoneId and bannerSize keys through
 * Moshi. Field adapters for both values are fetched from Moshi once, at construction. fromJson
 * matches keys in any order and skips unknown keys. It builds the Banner only after the object
 * closes, so a missing key is reported at that point. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.request.BannerSize

internal class AdRequest_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdRequest.Banner>() {
    /**
     * The position in this list is what selectName returns: 0 for zoneId, 1 for bannerSize, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zoneId", "bannerSize")

    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zoneId")

    private val bannerSizeAdapter: JsonAdapter<BannerSize> = moshi.adapter(BannerSize::class.java, emptySet(),
            "bannerSize")

    public override fun fromJson(reader: JsonReader): AdRequest.Banner {
        var zoneId: String? = null
        var bannerSize: BannerSize? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while an explicit JSON null throws at
            // once instead of counting as absent.
            when (reader.selectName(options)) {
                0 -> zoneId = zoneIdAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("zoneId", "zoneId", reader)
                1 -> bannerSize = bannerSizeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("bannerSize", "bannerSize", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value can be.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdRequest.Banner(
            zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
            bannerSize = bannerSize ?: throw Util.missingProperty("bannerSize", "bannerSize", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdRequest.Banner?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.name("bannerSize")
        bannerSizeAdapter.toJson(writer, value_.bannerSize)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 characters for the prefix, 16 for the type name and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(38) print@ {
        append("GeneratedJsonAdapter(").append("AdRequest.Banner").append(')')
    }
}
