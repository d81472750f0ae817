/*
 * Moshi adapter for the Complete playback position, written as a JSON object holding only delay.
 * Complete extends PlaybackPosition and not TriggerTime, so it has no id, and nothing beyond delay
 * is read or written. Reading tracks whether delay appeared and picks the plain or the
 * default-argument constructor accordingly.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition.Complete
import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.core.utils.common.Time

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TriggerTime_VideoRelative_PlaybackPosition_CompleteJsonAdapter(moshi:
    Moshi) : JsonAdapter<Complete>() {
  /**
   * Any key other than delay falls to the -1 branch and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delay")

  private val delayAdapter: JsonAdapter<Time> = BillboardJsonAdapters.adapter<Time>(
      moshi, Time::class.java, "delay",
      "moshi.adapter(Time::clas\u2026ava, emptySet(), \"delay\")")

  @Volatile
  private var constructorRef: Constructor<Complete>? = null

  override fun toJson(writer: JsonWriter, value: Complete?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delay")
    delayAdapter.toJson(writer, value.delay)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Complete {
    var delay: Time? = null

    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // delay
          delay = delayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay",
              "delay", reader)
          // Clears bit 0, the slot of the delay parameter, to mark it as supplied.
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

    // With delay present the generated constructor runs directly and the cast cannot fail.
    return if (mask0 == 0xfffffffe.toInt()) {
      Complete(
          delay = delay as Time
      )
    } else {
      // Example: {} keeps mask0 at -1, so the cached synthetic constructor gets a null delay and
      // uses millis(0) instead.
      val localConstructor: Constructor<Complete> =
          this.constructorRef ?:
          Complete::class.java.getDeclaredConstructor(Time::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          delay,
          mask0,
          null
      )
    }
  }

  override fun toString(): String =
      buildString(73) {
        append("GeneratedJsonAdapter(").append("TriggerTime.VideoRelative.PlaybackPosition.Complete").append(')')
      }
}
