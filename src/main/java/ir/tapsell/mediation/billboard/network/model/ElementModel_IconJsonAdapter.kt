package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.JsonWriters

import java.lang.reflect.Constructor

import l4.D_2
import l4.L
import l4.S_2
import l4.r_2
import l4.v_2

import m4.f_2

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class ElementModel_IconJsonAdapter(moshi: L) : r_2<ElementModel.Icon>() {
  /**
   * The index of each name here is the number the when in fromJson matches on, so reordering this
   * list silently remaps fields.
   */
  private val options: v_2 = v_2.a("tag",
      "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick",
      "appearAnimations", "name", "secondaryName", "color", "backgroundColor", "shape")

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
   * The type is built from List and Animation so that each element is decoded as an Animation, not
   * left as raw JSON.
   */
  private val appearAnimationsAdapter: r_2<List<Animation>> =
      moshi.b(S_2.f(List::class.java,
      Animation::class.java), emptySet(), "appearAnimations")

  /**
   * This adapter is typed nullable, while name goes through stringAdapter and rejects an explicit
   * null.
   */
  private val secondaryNameAdapter: r_2<String?> = moshi.b(String::class.java,
      emptySet(), "secondaryName")

  /**
   * Both color and backgroundColor share this nullable adapter.
   */
  private val colorAdapter: r_2<Color.Jsonized?> = moshi.b(Color.Jsonized::class.java,
      emptySet(), "color")

  private val shapeAdapter: r_2<Shape?> = moshi.b(Shape::class.java, emptySet(),
      "shape")

  /**
   * Concurrent first calls may each look the constructor up. Every lookup finds the same
   * constructor, so the race only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.Icon>? = null

  /**
   * Capacity 39 = 21 ("GeneratedJsonAdapter(") + 17 ("ElementModel.Icon") + 1 (")").
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ElementModel.Icon").append(')')
  }

  override fun fromJson(reader: l4.x_2): ElementModel.Icon {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var name: String? = null
    var secondaryName: String? = null
    var color: Color.Jsonized? = null
    var backgroundColor: Color.Jsonized? = null
    var shape: Shape? = null
    // All bits start set. Reading a defaulted property clears the bit at its constructor parameter
    // index: appearAnimations 8, secondaryName 10, backgroundColor 12, shape 13.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.r(options)) {
        -1 -> {
          // A name not in options has its value skipped, so unknown fields never fail the read.
          reader.x()
          reader.skipValue()
        }
        // An explicit JSON null throws here. An absent required field is caught later, when the
        // object is built.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw f_2.l("tag", "tag",
            reader)
        1 -> size = sizeAdapter.fromJson(reader) ?: throw f_2.l("size", "size",
            reader)
        2 -> position = positionAdapter.fromJson(reader) ?: throw f_2.l("position",
            "position", reader)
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
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?: throw f_2.l(
              "appearAnimations", "appearAnimations", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> name = stringAdapter.fromJson(reader) ?: throw f_2.l("name", "name",
            reader)
        10 -> {
          secondaryName = secondaryNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // color has no mask bit either: absent or null, it reaches the constructor as null in both
        // branches.
        11 -> color = colorAdapter.fromJson(reader)
        12 -> {
          backgroundColor = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          shape = shapeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used
    return if (mask0 == 0xffffcaff.toInt()) {
      // The cast on appearAnimations holds only because this branch needs bit 8 cleared, and that
      // read rejects null.
      ElementModel.Icon(
        tag = tag ?: throw f_2.f("tag", "tag", reader),
        size = size ?: throw f_2.f("size", "size", reader),
        position = position ?: throw f_2.f("position", "position", reader),
        visibility = visibility ?: throw f_2.f("visibility", "visibility", reader),
        appearTime = appearTime ?: throw f_2.f("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw f_2.f("mandatory", "mandatory", reader),
        onClick = onClick ?: throw f_2.f("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<Animation>,
        name = name ?: throw f_2.f("name", "name", reader),
        secondaryName = secondaryName,
        color = color,
        backgroundColor = backgroundColor,
        shape = shape
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor = constructorRef ?:
          ElementModel.Icon::class.java.getDeclaredConstructor(String::class.java,
          Size::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java,
          TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java,
          List::class.java, String::class.java, String::class.java,
          Color.Jsonized::class.java, Color.Jsonized::class.java, Shape::class.java,
          Int::class.javaPrimitiveType, f_2.c).also {
        this.constructorRef = it }
      // mask0 fills the trailing Int slot, where a set bit makes the constructor use that
      // parameter's default. The final null fills the marker parameter.
      localConstructor.newInstance(
        tag ?: throw f_2.f("tag", "tag", reader),
        size ?: throw f_2.f("size", "size", reader),
        position ?: throw f_2.f("position", "position", reader),
        visibility ?: throw f_2.f("visibility", "visibility", reader),
        appearTime ?: throw f_2.f("appearTime", "appearTime", reader),
        hideTime,
        mandatory ?: throw f_2.f("mandatory", "mandatory", reader),
        onClick ?: throw f_2.f("onClick", "onClick", reader),
        appearAnimations,
        name ?: throw f_2.f("name", "name", reader),
        secondaryName,
        color,
        backgroundColor,
        shape,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: D_2, value_: ElementModel.Icon?) {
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
    writer.u("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.u("name")
    stringAdapter.toJson(writer, value_.name)
    writer.u("secondaryName")
    secondaryNameAdapter.toJson(writer, value_.secondaryName)
    writer.u("color")
    colorAdapter.toJson(writer, value_.color)
    writer.u("backgroundColor")
    colorAdapter.toJson(writer, value_.backgroundColor)
    writer.u("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.o()
  }
}
