/*
 * Serializes Callback.Impression to a flat JSON object and back, requiring the five keys tag, url,
 * tryCount, successReport and failureReport with non-null values. Three shared adapters are
 * fetched from Moshi once, when this adapter is built: String for tag and url, Int for tryCount,
 * and Boolean for both report flags. Reading fills nullable locals key by key and builds the
 * Impression only once the object is closed. Writing puts out every key in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class Callback_ImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Callback.Impression>() {
  /**
   * Index order matters: branch 0 of fromJson takes tag and branch 4 takes failureReport, so
   * editing this list means editing those branches too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  public override fun fromJson(reader: JsonReader): Callback.Impression {
    reader.beginObject()
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    // Missing keys are tolerated inside the loop, and a later duplicate replaces an earlier value;
    // only an explicit JSON null throws here.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unmatched names are dropped together with their value, so unknown keys never fail the
          // read.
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
    // Absent keys surface here as missingProperty, checked in argument order: {"url":"u"} is
    // reported as missing tag.
    return Callback.Impression(
      tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
      url = url ?: throw Util.missingProperty("url", "url", reader),
      tryCount = tryCount ?: throw Util.missingProperty("tryCount", "tryCount", reader),
      successReport = successReport ?: throw Util.missingProperty("successReport", "successReport", reader),
      failureReport = failureReport ?: throw Util.missingProperty("failureReport", "failureReport", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Callback.Impression?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
   * 41 is the exact length: 21 prefix characters, 19 for Callback.Impression and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Callback.Impression").append(')')
    }
}
