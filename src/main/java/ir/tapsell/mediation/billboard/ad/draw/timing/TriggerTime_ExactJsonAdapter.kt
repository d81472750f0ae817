/*
 * Moshi adapter that writes an Exact trigger as a JSON object with delay and id, and reads it
 * back. Reading handles one optional field. A present delay goes to the plain constructor, an
 * absent one goes through the cached default-argument constructor, and an id from the input
 * overrides the generated one.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.Exact
import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.core.utils.common.Time

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TriggerTime_ExactJsonAdapter(moshi: Moshi) : JsonAdapter<Exact>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delay", "id")

  private val delayAdapter: JsonAdapter<Time> = BillboardJsonAdapters.adapter<Time>(
      moshi, Time::class.java, "delay",
      "moshi.adapter(Time::clas\u2026ava, emptySet(), \"delay\")")

  private val idAdapter: JsonAdapter<String> = BillboardJsonAdapters.adapter<String>(
      moshi, String::class.java, "id",
      "moshi.adapter(String::cl\u2026, emptySet(),\n      \"id\")")

  @Volatile
  private var constructorRef: Constructor<Exact>? = null

  override fun toJson(writer: JsonWriter, value: Exact?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delay")
    delayAdapter.toJson(writer, value.delay)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Exact {
    var delay: Time? = null
    var id: String? = null

    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // delay
          delay = delayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay",
              "delay", reader)
          // Delay is the only constructor parameter, so it owns bit 0; 0xfffffffe clears just that
          // bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // id
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Reached only when delay was read, which makes the cast safe.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      Exact(
          delay = delay as Time
      )
    } else {
      // For input such as {} or {"id":"x"}, mask0 stays -1 and the synthetic constructor applies
      // the zero delay default; the constructor is looked up once and cached.
      val localConstructor: Constructor<Exact> = this.constructorRef ?:
          Exact::class.java.getDeclaredConstructor(Time::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          delay,
          mask0,
          null
      )
    }

    // Keeps the id generated during construction when the input had none.
    result.id = id ?: result.id

    return result
  }

  override fun toString(): String =
      buildString(39) {
        append("GeneratedJsonAdapter(").append("TriggerTime.Exact").append(')')
      }
}
