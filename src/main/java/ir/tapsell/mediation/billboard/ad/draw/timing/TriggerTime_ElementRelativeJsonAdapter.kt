/*
 * Moshi adapter that turns an ElementRelative trigger into a JSON object with elementTag, state,
 * delay and id, and back. Reading collects each known field into a local and skips unknown names.
 * It then builds the object with the plain constructor when delay was present, and otherwise with
 * the reflective default-argument constructor so Kotlin fills in the zero-millisecond default. A
 * stored id, when present, then replaces the one generated at construction.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.ElementRelative
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.ElementRelative.State
import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.core.utils.common.Time

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TriggerTime_ElementRelativeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElementRelative>() {
  /**
   * Indices here are the branch numbers in the when of fromJson, so reordering the names means
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elementTag", "state", "delay", "id")

  /**
   * Serves both elementTag and the inherited id, since both are Strings.
   */
  private val stringAdapter: JsonAdapter<String> = BillboardJsonAdapters.adapter<String>(
      moshi, String::class.java, "elementTag",
      "moshi.adapter(String::cl\u2026et(),\n      \"elementTag\")")

  private val stateAdapter: JsonAdapter<State> = BillboardJsonAdapters.adapter<State>(
      moshi, State::class.java, "state",
      "moshi.adapter(TriggerTim\u2026ava, emptySet(), \"state\")")

  private val delayAdapter: JsonAdapter<Time> = BillboardJsonAdapters.adapter<Time>(
      moshi, Time::class.java, "delay",
      "moshi.adapter(Time::clas\u2026ava, emptySet(), \"delay\")")

  /**
   * Cached lookup of the synthetic constructor; concurrent first calls may each look it up, which
   * only repeats equivalent work.
   */
  @Volatile
  private var constructorRef:
      Constructor<ElementRelative>? = null

  override fun toJson(writer: JsonWriter, value: ElementRelative?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elementTag")
    stringAdapter.toJson(writer, value.elementTag)
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("delay")
    delayAdapter.toJson(writer, value.delay)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ElementRelative {
    var elementTag: String? = null
    var state: State? = null
    var delay: Time? = null
    var id: String? = null

    reader.beginObject()
    // Each set bit marks a constructor parameter still missing so that its default applies; bit 2
    // belongs to delay, the third parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // elementTag
          elementTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementTag",
              "elementTag", reader)
        }
        1 -> {
          // state
          state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
              "state", reader)
        }
        2 -> {
          // delay
          delay = delayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay",
              "delay", reader)
          // 0xfffffffb clears only bit 2, so mask0 becomes 0xfffffffb once delay is read; a
          // repeated key just overwrites the value.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Delay was given, so the generated constructor can be called directly and the cast cannot
    // fail; a missing elementTag or state still throws missingProperty.
    val result = if (mask0 == 0xfffffffb.toInt()) {
      val __elementTag = elementTag ?: throw Util.missingProperty("elementTag", "elementTag",
          reader)
      val __state = state ?: throw Util.missingProperty("state", "state", reader)
      ElementRelative(
          elementTag = __elementTag,
          state = __state,
          delay = delay as Time
      )
    } else {
      // Example: {"elementTag":"a","state":"CLICK"} leaves mask0 at -1, so this constructor
      // receives a null delay with bit 2 set and substitutes millis(0).
      val localConstructor: Constructor<ElementRelative> = this.constructorRef ?:
          ElementRelative::class.java.getDeclaredConstructor(String::class.java,
          State::class.java, Time::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      val __elementTag = elementTag ?: throw Util.missingProperty("elementTag", "elementTag",
          reader)
      val __state = state ?: throw Util.missingProperty("state", "state", reader)
      localConstructor.newInstance(
          __elementTag, // elementTag
          __state, // state
          delay, // delay
          mask0, // mask0
          null // DefaultConstructorMarker
      )
    }

    // An explicit JSON null for id already threw above, so null here means the key was absent and
    // the generated id stays.
    result.id = id ?: result.id

    return result
  }

  override fun toString(): String =
      buildString(49) {
        append("GeneratedJsonAdapter(").append("TriggerTime.ElementRelative").append(')')
      }
}
