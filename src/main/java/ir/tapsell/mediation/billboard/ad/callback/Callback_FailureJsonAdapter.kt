/*
 * Reads and writes Callback.Failure as a JSON object whose five keys, tag, url, tryCount,
 * successReport and failureReport, are all required and may not be null. Nested adapters are
 * resolved from the Moshi instance once, in the constructor. fromJson collects each value into a
 * nullable local while scanning keys, then constructs the result only after endObject. toJson
 * emits the keys in the same order as options.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class Callback_FailureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Callback.Failure>() {
  /**
   * selectName answers with a position in this list, and fromJson's branches 0 to 4 rely on that
   * order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  public override fun fromJson(reader: JsonReader): Callback.Failure {
    reader.beginObject()
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    // Values from repeated keys overwrite earlier ones; a literal null stops the read immediately
    // with unexpectedNull.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options return -1; both the name and its value, however deeply nested,
          // are discarded.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("tag", "tag", reader)
          }
          tag = _v
        }
        1 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("url", "url", reader)
          }
          url = _v
        }
        2 -> {
          val _v = intAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("tryCount", "tryCount", reader)
          }
          tryCount = _v
        }
        3 -> {
          val _v = booleanAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("successReport", "successReport", reader)
          }
          successReport = _v
        }
        4 -> {
          val _v = booleanAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("failureReport", "failureReport", reader)
          }
          failureReport = _v
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Each elvis throws missingProperty for the first absent key in argument order; for example,
    // an object with only url and tag fails on tryCount.
    return Callback.Failure(
      tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
      url = url ?: throw Util.missingProperty("url", "url", reader),
      tryCount = tryCount ?: throw Util.missingProperty("tryCount", "tryCount", reader),
      successReport = successReport ?: throw Util.missingProperty("successReport", "successReport", reader),
      failureReport = failureReport ?: throw Util.missingProperty("failureReport", "failureReport", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Callback.Failure?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, in the same order the reader's options list them.
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("tryCount")
    intAdapter.toJson(writer, value_.tryCount)
    writer.name("successReport")
    booleanAdapter.toJson(writer, value_.successReport)
    writer.name("failureReport")
    booleanAdapter.toJson(writer, value_.failureReport)
    writer.endObject()
  }

  /**
   * 38 matches the result length: 21 for the prefix, 16 for Callback.Failure and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Callback.Failure").append(')')
    }
}
