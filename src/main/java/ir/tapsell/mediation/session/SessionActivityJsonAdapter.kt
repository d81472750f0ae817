/*
 * Moshi adapter that reads and writes SessionActivity with JSON keys equal to its property names.
 * Reading matches each key against a fixed options table by index and hands the value to a String,
 * Time or Long adapter obtained from the Moshi instance. The object is built only after the
 * closing brace, so key order does not matter. A null value or a missing key raises an error that
 * names the field, and unknown keys are skipped.
 */
package ir.tapsell.mediation.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.core.utils.common.Time

public class SessionActivityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SessionActivity>() {
  /**
   * The order of these names fixes indexes 0 to 3, which the when branches in fromJson rely on.
   * Reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "startTime",
      "originalStartTime", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
      "name")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, setOf(),
      "startTime")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      setOf(), "duration")

  override fun fromJson(reader: JsonReader): SessionActivity {
    var name: String? = null
    var startTime: Time? = null
    var originalStartTime: Time? = null
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> startTime = timeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startTime", "startTime", reader)
        2 -> originalStartTime = timeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("originalStartTime", "originalStartTime", reader)
        3 -> duration = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionActivity(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        originalStartTime = originalStartTime ?: throw Util.missingProperty("originalStartTime",
            "originalStartTime", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null; the message points to nullSafe()
   * for nullable output.
   */
  override fun toJson(writer: JsonWriter, value: SessionActivity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("startTime")
    timeAdapter.toJson(writer, value.startTime)
    writer.name("originalStartTime")
    timeAdapter.toJson(writer, value.originalStartTime)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SessionActivity").append(')') }
}
