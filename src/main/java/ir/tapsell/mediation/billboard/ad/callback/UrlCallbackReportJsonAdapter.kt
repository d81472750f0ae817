/*
 * Converts UrlCallbackReport to and from JSON, mapping the property adId to the key suggestionId.
 * suggestionId, tag and success are required and non-null, while message may be null or absent.
 * fromJson uses a bit mask to track whether message was present. If it was, the primary
 * constructor is called. If not, the report is built through Kotlin's default-argument
 * constructor, which is found by reflection and cached in constructorRef.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

public class UrlCallbackReportJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlCallbackReport>() {
  /**
   * Filled on first use by the absent-message path; it is volatile so that a reference cached on
   * one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<UrlCallbackReport>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("suggestionId", "tag", "success", "message")

  private val adIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adId")

  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "success")

  /**
   * This adapter has a nullable type: unlike the others, a null result from it is stored instead
   * of rejected.
   */
  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UrlCallbackReport").append(')')
    }

  public override fun fromJson(reader: JsonReader): UrlCallbackReport {
    reader.beginObject()
    var adId: String? = null
    var tag: String? = null
    var success: Boolean? = null
    var message: String? = null
    // The mask starts with every bit set, meaning every defaultable parameter is still to be
    // defaulted; bit 3 (value 8) belongs to message, the fourth parameter.
    var _mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _v = adIdAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("adId", "suggestionId", reader)
          }
          adId = _v
        }
        1 -> {
          val _v = adIdAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("tag", "tag", reader)
          }
          tag = _v
        }
        2 -> {
          val _v = successAdapter.fromJson(reader)
          if (_v == null) {
              throw Util.unexpectedNull("success", "success", reader)
          }
          success = _v
        }
        3 -> {
          message = messageAdapter.fromJson(reader)
          // Bit 3 is cleared even when the value is JSON null, so an explicit null counts as given
          // and is not replaced by the default.
          _mask = _mask and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // If message was seen, -1 and 0xfffffff7 leave 0xfffffff7 (-9) and the plain constructor runs;
    // otherwise the mask is still -1 and the else branch asks for the default.
    return if (_mask == 0xfffffff7.toInt()) {
      UrlCallbackReport(
        adId = adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader),
        message = message
      )
    } else {
      // "message" was absent: go through the synthetic constructor so its default value applies
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UrlCallbackReport> = this.constructorRef ?:
          UrlCallbackReport::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the four properties, then the mask telling which
      // defaults to apply, then null for the marker parameter.
      localConstructor.newInstance(
        adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
        tag ?: throw Util.missingProperty("tag", "tag", reader),
        success ?: throw Util.missingProperty("success", "success", reader),
        message,
        _mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UrlCallbackReport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionId")
    adIdAdapter.toJson(writer, value_.adId)
    writer.name("tag")
    adIdAdapter.toJson(writer, value_.tag)
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
