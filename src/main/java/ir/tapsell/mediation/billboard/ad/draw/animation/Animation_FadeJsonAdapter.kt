/*
 * Reads and writes Animation.Fade as a JSON object with values, a list of floats, and config,
 * which is parsed by the AnimationConfig adapter Moshi supplies. Unknown keys are skipped, and
 * both fields are required.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for Animation.Fade; values and config are both required.
 */
internal class Animation_FadeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Animation.Fade>() {
  private val options: JsonReader.Options = JsonReader.Options.of("values", "config")

  /**
   * Float::class.javaObjectType gives the boxed Float, since a List holds objects, not primitives.
   */
  private val valuesAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "values")

  private val configAdapter: JsonAdapter<AnimationConfig> = moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  override fun fromJson(reader: JsonReader): Animation.Fade {
    var values: List<Float>? = null
    var config: AnimationConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"values":[0,1],"config":{...}} gives index 0 then 1. If a key repeats, its last
      // value wins.
      when (reader.selectName(options)) {
        0 -> values = valuesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("values", "values", reader)
        // A null config fails with unexpectedNull, as a null values list does above.
        1 -> config = configAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks values before config, so an object missing both reports values as the missing
    // property.
    return Animation.Fade(
        values = values ?: throw Util.missingProperty("values", "values", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  /**
   * Writes values then config, in the order of options.
   */
  override fun toJson(writer: JsonWriter, value_: Animation.Fade?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Animation.Fade)"
}
