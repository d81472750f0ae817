/*
 * Converts Animation.Scale to and from a JSON object with the keys valuesOfX, valuesOfY, pivotX,
 * pivotY and config, using Moshi. fromJson collects the keys in any order, skips unknown ones and
 * tracks the two optional pivots in a bit mask. When both pivots are present it calls the primary
 * constructor. Otherwise it calls the reflected default-argument constructor, cached in
 * constructorRef, so the missing pivots take their declared defaults. toJson writes all five keys
 * in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Animation_ScaleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Animation.Scale>() {
  /**
   * The when branches in fromJson match these positions, so reordering this list changes which
   * branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY", "pivotX",
      "pivotY", "config")

  /**
   * The same List<Float> adapter reads and writes both valuesOfX and valuesOfY.
   */
  private val valuesAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "valuesOfX")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "pivotX")

  private val configAdapter: JsonAdapter<AnimationConfig> = moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<Animation.Scale>? = null

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): Animation.Scale {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    // Placeholder used only when the key is absent, in which case the set mask bit makes the
    // constructor ignore it.
    var pivotX: Float = 0f
    var pivotY: Float = 0f
    var config: AnimationConfig? = null
    // One bit per property with a default value; a cleared bit means it was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valuesOfX = valuesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valuesOfX", "valuesOfX", reader)
        1 -> valuesOfY = valuesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valuesOfY", "valuesOfY", reader)
        2 -> {
          pivotX = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pivotX", "pivotX", reader)
          // pivotX is the third constructor parameter, so it owns bit 2 (value 4).
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pivotY = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pivotY", "pivotY", reader)
          // pivotY is the fourth parameter, so it owns bit 3 (value 8).
          mask0 = mask0 and 8.inv()
        }
        4 -> config = configAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both pivots were read, so the primary constructor can be used.
    if (mask0 == -13) {
      return Animation.Scale(
          valuesOfX = valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
          valuesOfY = valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
          pivotX = pivotX,
          pivotY = pivotY,
          config = config ?: throw Util.missingProperty("config", "config", reader)
      )
    } else {
      // Missing pivots take their defaults through the synthetic constructor.
      val localConstructor: Constructor<Animation.Scale> = this.constructorRef
          ?: Animation.Scale::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
              AnimationConfig::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If only pivotY was read, the mask is -9, which leaves bit 2 set, so pivotX takes its
      // declared default. The value lists and config still throw when missing.
      return localConstructor.newInstance(
          valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
          valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
          pivotX,
          pivotY,
          config ?: throw Util.missingProperty("config", "config", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Animation.Scale?) {
    // Null input throws unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    valuesAdapter.toJson(writer, value_.valuesOfX)
    writer.name("valuesOfY")
    valuesAdapter.toJson(writer, value_.valuesOfY)
    writer.name("pivotX")
    floatAdapter.toJson(writer, value_.pivotX)
    writer.name("pivotY")
    floatAdapter.toJson(writer, value_.pivotY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Animation.Scale").append(')') }
}
