/*
 * Converts MediaSize to and from a JSON object with required "portrait" and "landscape" keys,
 * handing each nested object to the same MediaOrientationSize adapter. Neither field has a
 * default, so fromJson needs no mask. A missing key throws missingProperty after the object ends,
 * and an explicit null throws unexpectedNull as soon as it is read.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.`internal`.Util

public class MediaSizeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaSize>() {
  private val options: Options = Options.of("portrait", "landscape")

  /**
   * Requested once and shared by both orientation keys, even though it is obtained under the
   * portrait name.
   */
  private val orientationSizeAdapter: JsonAdapter<MediaSize.MediaOrientationSize> =
      BillboardJsonAdapters.adapter(moshi, MediaSize.MediaOrientationSize::class.java, "portrait",
          "moshi.adapter(MediaSize.\u2026, emptySet(), \"portrait\")")

  override fun toString(): String = BillboardStrings.build("GeneratedJsonAdapter(MediaSize)", 31,
      "StringBuilder(capacity).\u2026builderAction).toString()")

  public override fun fromJson(reader: JsonReader): MediaSize {
    var portrait: MediaSize.MediaOrientationSize? = null
    var landscape: MediaSize.MediaOrientationSize? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> portrait = orientationSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait", "portrait", reader)
        1 -> landscape = orientationSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landscape", "landscape", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Portrait is checked first, so when both keys are missing the error names portrait.
    return MediaSize(
        portrait = portrait ?: throw Util.missingProperty("portrait", "portrait", reader),
        landscape = landscape ?: throw Util.missingProperty("landscape", "landscape", reader)
    )
  }

  /**
   * Writes portrait before landscape; a null value throws, so nullable use needs nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: MediaSize?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    orientationSizeAdapter.toJson(writer, value.portrait)
    writer.name("landscape")
    orientationSizeAdapter.toJson(writer, value.landscape)
    writer.endObject()
  }
}
