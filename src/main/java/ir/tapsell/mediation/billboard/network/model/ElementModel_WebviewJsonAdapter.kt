/*
 * Converts the JSON object for a webview billboard element into ElementModel.Webview and back with
 * Moshi. A fixed Options table maps the twelve JSON names to indices, and per-type adapters built
 * once in the constructor read or write each value. fromJson collects values into locals and uses
 * mask0 to record whether appearAnimations was seen. It then builds the object either directly or
 * through the reflective defaulting constructor. toJson writes every field in one fixed order, and
 * the only state kept between calls is the cached constructor.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

import java.lang.reflect.Constructor

public class ElementModel_WebviewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElementModel.Webview>() {
  /**
   * The order here fixes the indices that selectName returns: tag is 0, appearAnimations is 8 and
   * contentType is 11, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations",
      "loadUrl", "loadContent", "contentType")

  /**
   * Shared by tag, loadUrl and loadContent, since all three are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "appearTime")

  /**
   * Uses the same TriggerTime adapter as appearTime, but typed nullable, because hideTime is the
   * one field fromJson lets be null.
   */
  private val hideTimeAdapter: JsonAdapter<TriggerTime?> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "hideTime")

  /**
   * Looked up with the primitive boolean class, matching the primitive parameter in the
   * constructor lookup below.
   */
  private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(OnClick::class.java,
      emptySet(), "onClick")

  /**
   * Built for the parameterized type List<Animation>, so each array element is parsed as an
   * Animation.
   */
  private val appearAnimationsAdapter: JsonAdapter<List<Animation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java),
      emptySet(), "appearAnimations")

  private val contentTypeAdapter: JsonAdapter<ElementModel.Webview.ContentType> =
      moshi.adapter(ElementModel.Webview.ContentType::class.java, emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<ElementModel.Webview>? = null

  override fun fromJson(reader: JsonReader): ElementModel.Webview {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var loadUrl: String? = null
    var loadContent: String? = null
    var contentType: ElementModel.Webview.ContentType? = null
    // Every bit starts set, which means "use the default" for that parameter; only bit 8
    // (appearAnimations) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field throws at once, naming the field and the
        // reader path.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        1 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        2 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        3 -> visibility = visibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility",
            "visibility", reader)
        4 -> appearTime = appearTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appearTime",
            "appearTime", reader)
        // hideTime is the only field that accepts JSON null; it stays null whether absent or null.
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory",
            "mandatory", reader)
        7 -> onClick = onClickAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onClick",
            "onClick", reader)
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader)
          // Clear bit 8: appearAnimations was given, so its default is not used
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> loadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loadUrl",
            "loadUrl", reader)
        10 -> loadContent = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("loadContent", "loadContent", reader)
        11 -> contentType = contentTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentType", "contentType", reader)
      }
    }
    // Missing required fields are checked only after the object is closed; the first one missing
    // in parameter order is the one reported.
    reader.endObject()
    // -1 with bit 8 cleared is 0xfffffeff, which is -257, so appearAnimations was present, no
    // default is needed and the plain constructor is called.
    if (mask0 == -257) {
      return ElementModel.Webview(
          tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
          size = size ?: throw Util.missingProperty("size", "size", reader),
          position = position ?: throw Util.missingProperty("position", "position", reader),
          visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime",
              reader),
          hideTime = hideTime,
          mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
          onClick = onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
          appearAnimations = appearAnimations as List<Animation>,
          loadUrl = loadUrl ?: throw Util.missingProperty("loadUrl", "loadUrl", reader),
          loadContent = loadContent ?: throw Util.missingProperty("loadContent", "loadContent",
              reader),
          contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
              reader)
      )
    } else {
      // Reached when appearAnimations was absent. The Kotlin defaulting constructor takes the
      // twelve values plus an int mask and a marker, and fills each parameter whose mask bit is
      // set with its declared default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ElementModel.Webview> = constructorRef ?:
          ElementModel.Webview::class.java.getDeclaredConstructor(String::class.java, Size::class.java,
          Position::class.java, Visibility::class.java, TriggerTime::class.java, TriggerTime::class.java,
          Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java, String::class.java,
          String::class.java, ElementModel.Webview.ContentType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // appearAnimations is passed as null here; with bit 8 still set (mask0 is -1), the
      // constructor ignores it and uses the default, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          tag ?: throw Util.missingProperty("tag", "tag", reader),
          size ?: throw Util.missingProperty("size", "size", reader),
          position ?: throw Util.missingProperty("position", "position", reader),
          visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
          hideTime,
          mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
          onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
          appearAnimations,
          loadUrl ?: throw Util.missingProperty("loadUrl", "loadUrl", reader),
          loadContent ?: throw Util.missingProperty("loadContent", "loadContent", reader),
          contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Throws instead of writing null, then writes all twelve names in the options order; the
   * hideTime name is written even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value: ElementModel.Webview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value.hideTime)
    writer.name("mandatory")
    mandatoryAdapter.toJson(writer, value.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value.appearAnimations)
    writer.name("loadUrl")
    stringAdapter.toJson(writer, value.loadUrl)
    writer.name("loadContent")
    stringAdapter.toJson(writer, value.loadContent)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value.contentType)
    writer.endObject()
  }

  /**
   * The 42 only presizes the builder's capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ElementModel.Webview").append(')') }
}
