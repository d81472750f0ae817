package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.JsonWriters

import java.lang.reflect.Constructor

import l4.D_2
import l4.L
import l4.r_2
import l4.v_2
import l4.x_2

import m4.f_2

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class ElementModel_DeviceBackButtonJsonAdapter(moshi: L) : r_2<ElementModel.DeviceBackButton>() {
  /**
   * The index of each name here is the number the when in fromJson matches on, so reordering this
   * list silently remaps fields.
   */
  private val options: v_2 = v_2.a("tag",
      "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "text",
      "bgColor", "txtColor", "txtFontName")

  private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(),
      "tag")

  private val sizeAdapter: r_2<Size> = moshi.b(Size::class.java, emptySet(),
      "size")

  private val positionAdapter: r_2<Position> = moshi.b(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: r_2<Visibility> = moshi.b(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: r_2<TriggerTime> = moshi.b(TriggerTime::class.java,
      emptySet(), "appearTime")

  private val hideTimeAdapter: r_2<TriggerTime> = moshi.b(TriggerTime::class.java,
      emptySet(), "hideTime")

  private val mandatoryAdapter: r_2<Boolean> = moshi.b(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: r_2<OnClick> = moshi.b(OnClick::class.java, emptySet(),
      "onClick")

  /**
   * Both bgColor and txtColor are read and written through this one adapter, since both are
   * Color.Jsonized.
   */
  private val backgroundColorAdapter: r_2<Color.Jsonized> =
      moshi.b(Color.Jsonized::class.java, emptySet(), "backgroundColor")

  /**
   * Concurrent first calls may each look the constructor up. Every lookup finds the same
   * constructor, so the race only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.DeviceBackButton>? = null

  /**
   * Capacity 51 = 21 ("GeneratedJsonAdapter(") + 29 ("ElementModel.DeviceBackButton") + 1 (")").
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ElementModel.DeviceBackButton").append(')')
  }

  override fun fromJson(reader: x_2): ElementModel.DeviceBackButton {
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
    // All bits start set. Reading a defaulted property clears the bit at its constructor parameter
    // index: size 1, position 2, text 8, bgColor 9, txtColor 10, txtFontName 11.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.r(options)) {
        -1 -> {
          reader.x()
          // A name not in options has its value skipped, so unknown fields never fail the read.
          reader.skipValue()
        }
        // An explicit JSON null throws here. An absent required field is caught later, when the
        // object is built.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw f_2.l("tag", "tag",
            reader)
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw f_2.l("size", "size",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw f_2.l("position",
              "position", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> visibility = visibilityAdapter.fromJson(reader) ?: throw f_2.l("visibility",
            "visibility", reader)
        4 -> appearTime = appearTimeAdapter.fromJson(reader) ?: throw f_2.l("appearTime",
            "appearTime", reader)
        // hideTime accepts null and has no mask bit, so an absent or null value both end up as
        // null.
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw f_2.l("mandatory",
            "mandatory", reader)
        7 -> onClick = onClickAdapter.fromJson(reader) ?: throw f_2.l("onClick", "onClick",
            reader)
        8 -> {
          text = stringAdapter.fromJson(reader) ?: throw f_2.l("text", "text", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          backgroundColor = backgroundColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          textColor = backgroundColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          textFontName = stringAdapter.fromJson(reader) ?: throw f_2.l("textFontName",
              "txtFontName", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used
    return if (mask0 == 0xfffff0f9.toInt()) {
      // The unchecked casts hold only because this branch needs every mask bit cleared, and each
      // of those reads rejects null.
      ElementModel.DeviceBackButton(
        tag = tag ?: throw f_2.f("tag", "tag", reader),
        size = size as Size,
        position = position as Position,
        visibility = visibility ?: throw f_2.f("visibility", "visibility", reader),
        appearTime = appearTime ?: throw f_2.f("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw f_2.f("mandatory", "mandatory", reader),
        onClick = onClick ?: throw f_2.f("onClick", "onClick", reader),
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
        f_2.c).also { this.constructorRef = it }
      // mask0 fills the trailing Int slot, where a set bit makes the constructor use that
      // parameter's default. The final null fills the marker parameter.
      localConstructor.newInstance(
        tag ?: throw f_2.f("tag", "tag", reader),
        size,
        position,
        visibility ?: throw f_2.f("visibility", "visibility", reader),
        appearTime ?: throw f_2.f("appearTime", "appearTime", reader),
        hideTime,
        mandatory ?: throw f_2.f("mandatory", "mandatory", reader),
        onClick ?: throw f_2.f("onClick", "onClick", reader),
        text,
        backgroundColor,
        textColor,
        textFontName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: D_2, value_: ElementModel.DeviceBackButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.u("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.u("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.u("position")
    positionAdapter.toJson(writer, value_.position)
    writer.u("visibility")
    visibilityAdapter.toJson(writer, value_.visibility)
    writer.u("appearTime")
    appearTimeAdapter.toJson(writer, value_.appearTime)
    writer.u("hideTime")
    hideTimeAdapter.toJson(writer, value_.hideTime)
    writer.u("mandatory")
    JsonWriters.writeRequired(value_.mandatory, mandatoryAdapter, writer, "onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.u("text")
    stringAdapter.toJson(writer, value_.text)
    writer.u("bgColor")
    backgroundColorAdapter.toJson(writer, value_.backgroundColor)
    writer.u("txtColor")
    backgroundColorAdapter.toJson(writer, value_.textColor)
    writer.u("txtFontName")
    stringAdapter.toJson(writer, value_.textFontName)
    writer.o()
  }
}
