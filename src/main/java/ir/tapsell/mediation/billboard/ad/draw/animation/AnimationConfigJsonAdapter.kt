/*
 * Reads and writes AnimationConfig as a JSON object. fromJson starts each optional field at the
 * data class's default and overwrites it for each key it finds. After endObject it requires
 * duration. toJson writes all four fields.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.internal.InterpolatorType
import ir.tapsell.mediation.billboard.internal.RepeatType
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Moshi adapter for AnimationConfig. duration is required; a left-out repeatCount, repeatType or
 * interpolator keeps the class default.
 */
internal class AnimationConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnimationConfig>() {
  /**
   * Index order matters: selectName returns 0 for duration through 3 for interpolator, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "repeatCount",
      "repeatType", "interpolator")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "duration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "repeatCount")

  private val repeatTypeAdapter: JsonAdapter<RepeatType> = moshi.adapter(RepeatType::class.java, emptySet(), "repeatType")

  private val interpolatorTypeAdapter: JsonAdapter<InterpolatorType> = moshi.adapter(InterpolatorType::class.java, emptySet(), "interpolator")

  override fun fromJson(reader: JsonReader): AnimationConfig {
    // Built only to read the class defaults for repeatCount, repeatType and interpolator, so they
    // follow AnimationConfig if its defaults change; its zero duration is never returned.
    val defaults = AnimationConfig(Time(0, java.util.concurrent.TimeUnit.MILLISECONDS))
    var duration: Time? = null
    var repeatCount = defaults.repeatCount
    var repeatType = defaults.repeatType
    var interpolator = defaults.interpolator
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"duration": d, "repeatCount": 2} sets duration and a repeatCount of 2, and
      // leaves repeatType RESTART and interpolator LINEAR. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> duration = timeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        // An explicit null for an optional field throws instead of falling back to the default;
        // only a left-out key keeps the default.
        1 -> repeatCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("repeatCount", "repeatCount", reader)
        2 -> repeatType = repeatTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("repeatType", "repeatType", reader)
        3 -> interpolator = interpolatorTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interpolator", "interpolator", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing duration throws here, after the whole object has been consumed.
    return AnimationConfig(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        repeatCount = repeatCount,
        repeatType = repeatType,
        interpolator = interpolator
    )
  }

  /**
   * Writes every field, defaults included, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: AnimationConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    timeAdapter.toJson(writer, value_.duration)
    writer.name("repeatCount")
    intAdapter.toJson(writer, value_.repeatCount)
    writer.name("repeatType")
    repeatTypeAdapter.toJson(writer, value_.repeatType)
    writer.name("interpolator")
    interpolatorTypeAdapter.toJson(writer, value_.interpolator)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AnimationConfig)"
}
