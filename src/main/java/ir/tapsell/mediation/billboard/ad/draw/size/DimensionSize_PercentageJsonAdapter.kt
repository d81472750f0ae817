/*
 * Converts DimensionSize.Percentage to and from a JSON object with a required Float "amount". It
 * mirrors the Exact adapter except that values go through a Float adapter. No mask or reflective
 * constructor is needed because the field has no default.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.`internal`.Util

public class DimensionSize_PercentageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DimensionSize.Percentage>() {
  private val options: Options = Options.of("amount")

  private val floatAdapter: JsonAdapter<Float> = BillboardJsonAdapters.adapter(moshi, Float::class.java,
      "amount", "moshi.adapter(Float::cla\u2026ptySet(),\n      \"amount\")")

  override fun toString(): String = BillboardStrings.build("GeneratedJsonAdapter(DimensionSize.Percentage)", 46,
      "StringBuilder(capacity).\u2026builderAction).toString()")

  public override fun fromJson(reader: JsonReader): DimensionSize.Percentage {
    // Stays null until "amount" is read; if the key is absent, missingProperty throws after the
    // object closes, and a literal null throws unexpectedNull immediately.
    var amount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed name first, then value, so extra keys in the object do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DimensionSize.Percentage(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DimensionSize.Percentage?) {
    // Throws for null rather than writing a JSON null; wrap with nullSafe() for nullable use.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    floatAdapter.toJson(writer, value.amount)
    writer.endObject()
  }
}
