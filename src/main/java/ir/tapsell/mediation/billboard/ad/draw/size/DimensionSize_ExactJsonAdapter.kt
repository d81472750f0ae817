/*
 * Converts DimensionSize.Exact to and from a JSON object whose "amount" key is required, since the
 * class gives it no default. Unknown keys are skipped on read, and the object is always written
 * with its single key.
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

public class DimensionSize_ExactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DimensionSize.Exact>() {
  private val options: Options = Options.of("amount")

  private val intAdapter: JsonAdapter<Int> = BillboardJsonAdapters.adapter(moshi, Int::class.java, "amount",
      "moshi.adapter(Int::class\u2026va, emptySet(), \"amount\")")

  override fun toString(): String = BillboardStrings.build("GeneratedJsonAdapter(DimensionSize.Exact)", 41,
      "StringBuilder(capacity).\u2026builderAction).toString()")

  public override fun fromJson(reader: JsonReader): DimensionSize.Exact {
    // Null here means not seen yet: if it is still null after endObject, missingProperty throws,
    // while an explicit JSON null throws unexpectedNull as it is read. A repeated key overwrites
    // the earlier value.
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DimensionSize.Exact(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DimensionSize.Exact?) {
    // Non-null only: callers that need to write null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.endObject()
  }
}
