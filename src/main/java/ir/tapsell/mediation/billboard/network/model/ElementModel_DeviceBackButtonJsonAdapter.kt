/*
 * Converts between JSON objects and ElementModel.DeviceBackButton using Moshi. Each property's
 * adapter is looked up once, when this adapter is built. fromJson reads keys in any order into
 * nullable locals and uses a bit mask to record which defaulted properties were present. It then
 * calls either the primary constructor or a cached synthetic constructor that fills in defaults.
 * toJson writes the same keys back, with bgColor, txtColor and txtFontName standing for the longer
 * property names.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.JsonWriters

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class ElementModel_DeviceBackButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.DeviceBackButton>() {
  /**
   * Each name's position is the index that selectName returns and fromJson switches on; reordering
   * or inserting a name shifts every later case and its mask bit, so both must change together.
   */
  private val options: Options = Options.of("tag",
      "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "text",
      "bgColor", "txtColor", "txtFontName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(),
      "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java,
      emptySet(), "appearTime")

  private val hideTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java,
      emptySet(), "hideTime")

  private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(OnClick::class.java, emptySet(),
      "onClick")

  /**
   * Reused for both bgColor and txtColor; a null result is accepted, so an explicit JSON null for
   * either color reaches the model.
   */
  private val backgroundColorAdapter: JsonAdapter<Color.Jsonized> =
      moshi.adapter(Color.Jsonized::class.java, emptySet(), "backgroundColor")

  /**
   * Looked up only when a defaulted key is absent and reused afterwards; two threads racing here
   * each look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.DeviceBackButton>? = null

  /**
   * 51 is the exact result length: 21 for the prefix, 29 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ElementModel.DeviceBackButton").append(')')
  }

  override fun fromJson(reader: JsonReader): ElementModel.DeviceBackButton {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var text: String? = null
    var backgroundColor: Color.Jsonized? = null
    var textColor: Color.Jsonized? = null
    var textFontName: String? = null
    // All bits start set. Reading size, position, text, bgColor, txtColor or txtFontName clears
    // bits 1, 2, 8, 9, 10 or 11, which are their constructor parameter indexes. A bit still set
    // tells the synthetic constructor to use that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and is skipped with its value; a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null fails here with unexpectedNull, while an absent key is only caught by
        // missingProperty after the loop.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
            reader)
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
              reader)
          // Clears bit 1: -1 and 0xfffffffd gives 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> visibility = visibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility",
            "visibility", reader)
        4 -> appearTime = appearTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appearTime",
            "appearTime", reader)
        // hideTime has no mask bit, so an explicit null and an absent key both leave it null.
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory",
            "mandatory", reader)
        7 -> onClick = onClickAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onClick", "onClick",
            reader)
        8 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // The bit is cleared even when the value is null, so an explicit null replaces the
          // default instead of falling back to it.
          backgroundColor = backgroundColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          textColor = backgroundColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          textFontName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textFontName",
              "txtFontName", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used
    return if (mask0 == 0xfffff0f9.toInt()) {
      // Each clear bit means its local was assigned, so the plain casts hold; properties without a
      // bit still need missingProperty checks.
      ElementModel.DeviceBackButton(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        size = size as Size,
        position = position as Position,
        visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
        text = text as String,
        backgroundColor = backgroundColor,
        textColor = textColor,
        textFontName = textFontName as String
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor = constructorRef ?:
          ElementModel.DeviceBackButton::class.java.getDeclaredConstructor(
          String::class.java, Size::class.java, Position::class.java, Visibility::class.java,
          TriggerTime::class.java, TriggerTime::class.java, Boolean::class.javaPrimitiveType,
          OnClick::class.java, String::class.java, Color.Jsonized::class.java,
          Color.Jsonized::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter types given to getDeclaredConstructor, then mask0 and a
      // null marker; any change to the property list must keep both in step, or the lookup throws
      // NoSuchMethodException.
      localConstructor.newInstance(
        tag ?: throw Util.missingProperty("tag", "tag", reader),
        size,
        position,
        visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
        hideTime,
        mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
        text,
        backgroundColor,
        textColor,
        textFontName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ElementModel.DeviceBackButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value_.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value_.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value_.hideTime)
    writer.name("mandatory")
    // writeRequired receives the mandatory value, its adapter and the key onClick, and the onClick
    // value is written right after it with no separate name call.
    JsonWriters.writeRequired(value_.mandatory, mandatoryAdapter, writer, "onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("bgColor")
    backgroundColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("txtColor")
    backgroundColorAdapter.toJson(writer, value_.textColor)
    writer.name("txtFontName")
    stringAdapter.toJson(writer, value_.textFontName)
    writer.endObject()
  }
}
