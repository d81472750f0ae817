/*
 * Converts Callback.Click to and from a JSON object with the fields tag, url, tryCount,
 * successReport and failureReport. fromJson accepts the names in any order and collects them into
 * nullable locals. It builds the object only after the closing brace, so every field must have
 * appeared by then. toJson writes the same five names in a fixed order, so its output reads back
 * to the same field values.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Callback_ClickJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Callback.Click>() {
  /**
   * The position of each name is the number matched in fromJson's when branches, so reordering the
   * names without renumbering would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tag",
      "url",
      "tryCount",
      "successReport",
      "failureReport"
  )

  /**
   * One String adapter serves both tag and url, and one Boolean adapter serves both report flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "successReport")

  override fun fromJson(reader: JsonReader): Callback.Click {
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and that name is skipped together with
      // its whole value. A repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws at once instead of being treated like an absent field.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> tryCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tryCount", "tryCount",
            reader)
        3 -> successReport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successReport",
            "successReport", reader)
        4 -> failureReport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failureReport",
            "failureReport", reader)
      }
    }
    reader.endObject()
    // Missing fields are checked in this order, so an object with only tag and url fails on
    // tryCount.
    return Callback.Click(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        tryCount = tryCount ?: throw Util.missingProperty("tryCount", "tryCount", reader),
        successReport = successReport ?: throw Util.missingProperty("successReport", "successReport", reader),
        failureReport = failureReport ?: throw Util.missingProperty("failureReport", "failureReport", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Callback.Click?) {
    // A bare null cannot be written here; wrapping the adapter with nullSafe is what turns it into
    // a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("tryCount")
    intAdapter.toJson(writer, value.tryCount)
    writer.name("successReport")
    booleanAdapter.toJson(writer, value.successReport)
    writer.name("failureReport")
    booleanAdapter.toJson(writer, value.failureReport)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 14 for
   * Callback.Click and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("Callback.Click").append(')')
  }
}
