/*
 * Moshi adapter for VideoRelative triggers, written as a JSON object with videoTag, position and
 * id. Both constructor parameters are required and have no defaults, so it needs no bit mask or
 * reflective constructor. It reads every known field, skips unknown ones, calls the constructor
 * once, and then swaps in any id read from input.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition
import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TriggerTime_VideoRelativeJsonAdapter(moshi: Moshi)
    : JsonAdapter<VideoRelative>() {
  private val options: JsonReader.Options = JsonReader.Options.of("videoTag", "position",
      "id")

  /**
   * Reused for both videoTag and id.
   */
  private val stringAdapter: JsonAdapter<String> = BillboardJsonAdapters.adapter<String>(
      moshi, String::class.java, "videoTag",
      "moshi.adapter(String::cl\u2026ySet(),\n      \"videoTag\")")

  /**
   * How a sealed PlaybackPosition value, including the quartile objects, maps to JSON depends on
   * whichever adapter BillboardJsonAdapters returns for that type.
   */
  private val positionAdapter: JsonAdapter<PlaybackPosition> = BillboardJsonAdapters.adapter<PlaybackPosition>(
      moshi, PlaybackPosition::class.java, "position",
      "moshi.adapter(TriggerTim\u2026, emptySet(), \"position\")")

  override fun toJson(writer: JsonWriter, value: VideoRelative?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoTag")
    stringAdapter.toJson(writer, value.videoTag)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): VideoRelative {
    var videoTag: String? = null
    var position: PlaybackPosition? = null
    var id: String? = null

    reader.beginObject()
    // A repeated key keeps its last value; an explicit null for any known key throws right away.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // videoTag
          videoTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoTag",
              "videoTag", reader)
        }
        1 -> {
          // position
          position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
        }
        2 -> {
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

    // A missing videoTag or position is reported only after the whole object has been consumed,
    // through missingProperty.
    val result = VideoRelative(
        videoTag = videoTag ?: throw Util.missingProperty("videoTag", "videoTag",
            reader),
        position = position ?: throw Util.missingProperty("position", "position",
            reader)
    )

    // A null here can only mean id was absent, since an explicit null threw earlier; the generated
    // id is then kept.
    result.id = id ?: result.id

    return result
  }

  override fun toString(): String =
      buildString(47) {
        append("GeneratedJsonAdapter(").append("TriggerTime.VideoRelative").append(')')
      }
}
