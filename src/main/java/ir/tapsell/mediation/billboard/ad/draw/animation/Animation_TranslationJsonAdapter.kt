/*
 * Converts Animation.Translation to and from a JSON object with valuesOfX, valuesOfY and config,
 * using Moshi. Every property is required, so there is no mask and no reflected constructor.
 * fromJson collects the keys in any order, skips unknown ones and calls the constructor directly,
 * throwing when a key is absent or explicitly null. toJson writes the three keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Animation_TranslationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Animation.Translation>() {
  /**
   * selectName returns the position in this list, and that position chooses the branch in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY",
      "config")

  private val valuesAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "valuesOfX")

  private val configAdapter: JsonAdapter<AnimationConfig> = moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): Animation.Translation {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    var config: AnimationConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valuesOfX = valuesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valuesOfX", "valuesOfX", reader)
        1 -> valuesOfY = valuesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valuesOfY", "valuesOfY", reader)
        2 -> config = configAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in parameter order, so the first absent key among valuesOfX,
    // valuesOfY and config is the one reported.
    return Animation.Translation(
        valuesOfX = valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
        valuesOfY = valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  /**
   * Throws on null; wrapping with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: Animation.Translation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    valuesAdapter.toJson(writer, value_.valuesOfX)
    writer.name("valuesOfY")
    valuesAdapter.toJson(writer, value_.valuesOfY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Animation.Translation").append(')') }
}
