/*
 * Converts Shape.Rounded to and from a JSON object with four optional corner-radius keys, all read
 * and written through one shared Int adapter. fromJson clears one mask bit for each corner it
 * sees. If all four appear, it calls the constructor directly. Otherwise it passes the mask to
 * Kotlin's synthetic defaults constructor, found by reflection once and cached, so missing corners
 * keep the class defaults.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.`internal`.Util

public class Shape_RoundedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Shape.Rounded>() {
  /**
   * Option indices 0 to 3 follow this order, which matches the when branches and mask bits 0 to 3.
   */
  private val options: Options = Options.of("topLeftRadius",
      "topRightRadius", "bottomLeftRadius", "bottomRightRadius")

  /**
   * This one Int adapter serves all four corners, though it is requested under the topLeftRadius
   * name.
   */
  private val intAdapter: JsonAdapter<Int> = BillboardJsonAdapters.adapter(moshi, Int::class.java,
      "topLeftRadius", "moshi.adapter(Int::class\u2026),\n      \"topLeftRadius\")")

  @Volatile
  private var constructorRef: Constructor<Shape.Rounded>? = null

  override fun toString(): String = BillboardStrings.build("GeneratedJsonAdapter(Shape.Rounded)", 35,
      "StringBuilder(capacity).\u2026builderAction).toString()")

  public override fun fromJson(reader: JsonReader): Shape.Rounded {
    var topLeftRadius: Int? = 0
    var topRightRadius: Int? = 0
    var bottomLeftRadius: Int? = 0
    var bottomRightRadius: Int? = 0
    // Bits 0 to 3 stand for topLeft, topRight, bottomLeft and bottomRight; a bit that is still set
    // means that corner was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // topLeftRadius
          topLeftRadius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLeftRadius",
              "topLeftRadius", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // topRightRadius
          topRightRadius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topRightRadius",
              "topRightRadius", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // bottomLeftRadius
          bottomLeftRadius = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bottomLeftRadius", "bottomLeftRadius", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // bottomRightRadius
          bottomRightRadius = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bottomRightRadius", "bottomRightRadius", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four bits leaves 0xfffffff0. Example: if only topLeftRadius and
    // bottomRightRadius are present, -1 with bits 0 and 3 cleared gives 0xfffffff6. Bits 1 and 2
    // stay set, so topRight and bottomLeft fall back to their defaults through the reflective
    // path.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Shape.Rounded(
          topLeftRadius = topLeftRadius!!,
          topRightRadius = topRightRadius!!,
          bottomLeftRadius = bottomLeftRadius!!,
          bottomRightRadius = bottomRightRadius!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Shape.Rounded> = this.constructorRef ?:
          Shape.Rounded::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      localConstructor.newInstance(
          topLeftRadius,
          topRightRadius,
          bottomLeftRadius,
          bottomRightRadius,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Shape.Rounded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topLeftRadius")
    intAdapter.toJson(writer, value.topLeftRadius)
    writer.name("topRightRadius")
    intAdapter.toJson(writer, value.topRightRadius)
    writer.name("bottomLeftRadius")
    intAdapter.toJson(writer, value.bottomLeftRadius)
    writer.name("bottomRightRadius")
    intAdapter.toJson(writer, value.bottomRightRadius)
    writer.endObject()
  }
}
