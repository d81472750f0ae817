/*
 * Reads and writes ExtraParams as a JSON object whose packageParams and developerParams keys are
 * both optional and nullable. fromJson records in a bit mask which keys appeared. When both
 * appeared it builds the object with the plain constructor; otherwise it uses a cached reflective
 * constructor that fills in the defaults for the missing ones. toJson always writes both keys,
 * null values included.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ExtraParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtraParams>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("packageParams",
      "developerParams")


  /**
   * Boolean::class.javaObjectType asks for boxed java.lang.Boolean as the map's value type rather
   * than the primitive.
   */
  @JvmField
  public val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "packageParams")


  @JvmField
  public val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "developerParams")


  /**
   * Caches the reflective constructor; Volatile lets a lookup done on one thread be seen by
   * others, and a race only causes a repeated lookup.
   */
  @Volatile
  @JvmField
  public var constructorRef: Constructor<ExtraParams>?  = null


  override fun fromJson(reader: JsonReader): ExtraParams {
    var packageParams: Map<String, Boolean>? = null
    var developerParams: Map<String, String>? = null
    // A bit still set in mask0 marks a parameter that was absent and takes its default.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            packageParams = nullableMapOfStringBooleanAdapter.fromJson(reader)
            // Clearing bit 0 marks packageParams as supplied even when its value was null, so a
            // present null does not take the default.
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            developerParams = nullableMapOfStringStringAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Worked example: with both keys present, clearing bits 0 and 1 of -1 gives -4, which equals
    // 3.inv(), so the direct constructor runs; with only packageParams, mask0 is -2, and the
    // reflective path passes it on so that developerParams takes its default.
    return when (mask0) {
        3.inv() -> ExtraParams(
            packageParams = packageParams,
            developerParams = developerParams
        )
        else -> {
            val localConstructor: Constructor<ExtraParams> = this.constructorRef ?:
            ExtraParams::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
            packageParams,
            developerParams,
            mask0,
            /* DefaultConstructorMarker */ null
            )
        }
    }
  }

  override fun toJson(writer: JsonWriter, value: ExtraParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageParams")
    nullableMapOfStringBooleanAdapter.toJson(writer, value.packageParams)
    writer.name("developerParams")
    nullableMapOfStringStringAdapter.toJson(writer, value.developerParams)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ExtraParams").append(')') }
}
