/*
 * Converts a Callback.Custom to and from a JSON object with six required keys, using Moshi
 * adapters that are looked up once, when this adapter is built. fromJson walks the object's keys
 * and matches each one against options by index. It hands the value to the adapter for that type
 * and keeps the result in a nullable local. Only after the object closes does it check that every
 * key arrived, and then it builds the value. toJson writes all six keys back in one fixed order.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

public class Callback_CustomJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Callback.Custom>() {
  /**
   * Positions in this list are the indexes selectName returns, so they must stay in step with the
   * numbered branches of fromJson; reordering one without the other would store values in the
   * wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport", "triggerTime")

  /**
   * Both tag and url are read and written with this adapter, though it is looked up under the name
   * tag; likewise one Boolean adapter serves both report flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  private val triggerTimeAdapter: JsonAdapter<TriggerTime> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "triggerTime")

  public override fun fromJson(reader: JsonReader): Callback.Custom {
    reader.beginObject()
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    var triggerTime: TriggerTime? = null
    // A key seen twice keeps its last value; JSON null for any known key throws unexpectedNull at
    // once, while an absent key is only reported after the loop.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key has its name and whole value skipped, so extra fields do not fail the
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
        5 -> {
          val _v = triggerTimeAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("triggerTime", "triggerTime", reader)
          }
          triggerTime = _v
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Only the first absent key in argument order is reported: {"tag":"a"} fails on url, even
    // though four more keys are missing.
    return Callback.Custom(
      tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
      url = url ?: throw Util.missingProperty("url", "url", reader),
      tryCount = tryCount ?: throw Util.missingProperty("tryCount", "tryCount", reader),
      successReport = successReport ?: throw Util.missingProperty("successReport", "successReport", reader),
      failureReport = failureReport ?: throw Util.missingProperty("failureReport", "failureReport", reader),
      triggerTime = triggerTime ?: throw Util.missingProperty("triggerTime", "triggerTime", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Callback.Custom?) {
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
    writer.name("triggerTime")
    triggerTimeAdapter.toJson(writer, value_.triggerTime)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the result: 21 characters for the prefix with its
   * parenthesis, 15 for Callback.Custom and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Callback.Custom").append(')')
    }
}
