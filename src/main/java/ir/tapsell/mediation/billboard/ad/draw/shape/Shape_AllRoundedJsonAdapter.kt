/*
 * Reads and writes Shape.AllRounded as a JSON object whose only key, "radius", is optional.
 * fromJson records in a bit mask whether radius appeared. If it did, fromJson calls the
 * constructor directly; otherwise it calls Kotlin's synthetic defaults constructor by reflection
 * so the class default applies. That constructor is looked up once and cached in constructorRef.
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

public class Shape_AllRoundedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Shape.AllRounded>() {
  private val options: Options = Options.of("radius")

  private val intAdapter: JsonAdapter<Int> = BillboardJsonAdapters.adapter(moshi, Int::class.java, "radius",
      "moshi.adapter(Int::class\u2026va, emptySet(), \"radius\")")

  @Volatile
  private var constructorRef: Constructor<Shape.AllRounded>? = null

  override fun toString(): String = BillboardStrings.build("GeneratedJsonAdapter(Shape.AllRounded)", 38,
      "StringBuilder(capacity).\u2026builderAction).toString()")

  public override fun fromJson(reader: JsonReader): Shape.AllRounded {
    // 0 is only a placeholder: when radius is absent, the mask tells the defaults constructor to
    // ignore it.
    var radius: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // radius
          radius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius",
              reader)
          // Clearing bit 0 marks radius as supplied, leaving 0xfffffffe; a JSON null throws before
          // reaching this.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Shape.AllRounded(
          radius = radius!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Shape.AllRounded> = this.constructorRef ?:
          Shape.AllRounded::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Arguments are radius, the mask with bit 0 still set, and a null DefaultConstructorMarker.
      localConstructor.newInstance(
          radius,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Shape.AllRounded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("radius")
    intAdapter.toJson(writer, value.radius)
    writer.endObject()
  }
}
