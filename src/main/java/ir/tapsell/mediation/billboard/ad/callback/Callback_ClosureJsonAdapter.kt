/*
 * Reads and writes Callback.Closure as a JSON object holding tag, url, tryCount, successReport and
 * failureReport. While parsing, each recognised name fills a nullable local, and unknown names are
 * dropped. The Closure is built only once the object is closed, so a field absent anywhere in the
 * object is reported by name. Writing emits all five fields every time, in one fixed order, and a
 * Closure is never written as null.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Callback_ClosureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Callback.Closure>() {
  /**
   * fromJson's branches 0 to 4 depend on this order, so any reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tag",
      "url",
      "tryCount",
      "successReport",
      "failureReport"
  )

  /**
   * tag and url share this String adapter, and the two report flags share the Boolean one below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "successReport")

  override fun fromJson(reader: JsonReader): Callback.Closure {
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not among the options; the name and its value, including any nested
      // structure, are skipped. If a key appears twice, the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present but null value fails here with unexpectedNull, which is a different error from
        // the missingProperty thrown for an absent key.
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
    // Absent fields are checked in declaration order, so an object holding only url and tryCount
    // fails on tag.
    return Callback.Closure(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        tryCount = tryCount ?: throw Util.missingProperty("tryCount", "tryCount", reader),
        successReport = successReport ?: throw Util.missingProperty("successReport", "successReport", reader),
        failureReport = failureReport ?: throw Util.missingProperty("failureReport", "failureReport", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Callback.Closure?) {
    // Callers that need to write null must wrap this adapter with nullSafe.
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
   * 38 matches the result length exactly: 21 characters for GeneratedJsonAdapter(, 16 for
   * Callback.Closure and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("Callback.Closure").append(')')
  }
}
