/*
 * Maps ElementModel.Icon to and from JSON objects with Moshi, delegating each property to an
 * adapter fetched once at construction. fromJson collects keys in any order and masks four
 * defaulted properties: appearAnimations, secondaryName, backgroundColor and shape. It builds with
 * the primary constructor when all four were present, otherwise through a cached synthetic
 * constructor that supplies the defaults. Required properties missing from the input throw a
 * missingProperty error instead of producing a partial model. toJson writes every property under
 * the key that options reads.
 */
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

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class ElementModel_IconJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Icon>() {
  /**
   * Fourteen names whose positions are the indexes matched in fromJson and, for defaulted
   * properties, the bit numbers cleared in mask0; edit both together.
   */
  private val options: Options = Options.of("tag",
      "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick",
      "appearAnimations", "name", "secondaryName", "color", "backgroundColor", "shape")

  /**
   * Shared by tag and name, both of which reject JSON null.
   */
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
   * Built from the parameterized type List<Animation>, so each array element is decoded by the
   * adapter Moshi supplies for Animation.
   */
  private val appearAnimationsAdapter: JsonAdapter<List<Animation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Animation::class.java), emptySet(), "appearAnimations")

  /**
   * Typed as nullable, so a JSON null for secondaryName is kept rather than rejected.
   */
  private val secondaryNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "secondaryName")

  /**
   * Serves both color and backgroundColor and accepts null for each.
   */
  private val colorAdapter: JsonAdapter<Color.Jsonized?> = moshi.adapter(Color.Jsonized::class.java,
      emptySet(), "color")

  private val shapeAdapter: JsonAdapter<Shape?> = moshi.adapter(Shape::class.java, emptySet(),
      "shape")

  /**
   * Set the first time an input lacks a defaulted key; later calls skip the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.Icon>? = null

  /**
   * 39 is the exact result length: 21 for the prefix, 17 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ElementModel.Icon").append(')')
  }

  override fun fromJson(reader: JsonReader): ElementModel.Icon {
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
    // All bits start set, and bits 8, 10, 12 and 13, the constructor parameter indexes of the
    // defaulted properties, are cleared as those keys are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Known keys map to their options index, and unknown keys map to -1 and are skipped along
      // with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
            reader)
        // size and position have no mask bit here, so an absent key fails with missingProperty
        // after the loop.
        1 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        2 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        3 -> visibility = visibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility",
            "visibility", reader)
        4 -> appearTime = appearTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appearTime",
            "appearTime", reader)
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory",
            "mandatory", reader)
        7 -> onClick = onClickAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onClick", "onClick",
            reader)
        8 -> {
          // A JSON null list is rejected; an empty array gives an empty list and still clears bit
          // 8.
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "appearAnimations", "appearAnimations", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        10 -> {
          secondaryName = secondaryNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // color has no mask bit, so absent and null both give null and it is passed as read in
        // both paths.
        11 -> color = colorAdapter.fromJson(reader)
        12 -> {
          // Clears bit 12 even for a null value, so an explicit null overrides the default.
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
      // appearAnimations can be cast directly because bit 8 is clear only after a non-null list
      // was stored.
      ElementModel.Icon(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<Animation>,
        name = name ?: throw Util.missingProperty("name", "name", reader),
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
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Arguments mirror the types passed to getDeclaredConstructor, then mask0 and a null marker;
      // a null appearAnimations here comes with bit 8 set, so the default is used.
      localConstructor.newInstance(
        tag ?: throw Util.missingProperty("tag", "tag", reader),
        size ?: throw Util.missingProperty("size", "size", reader),
        position ?: throw Util.missingProperty("position", "position", reader),
        visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
        hideTime,
        mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
        appearAnimations,
        name ?: throw Util.missingProperty("name", "name", reader),
        secondaryName,
        color,
        backgroundColor,
        shape,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ElementModel.Icon?) {
    // Rejects null instead of writing a JSON null.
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
    // The mandatory value, its adapter and the key onClick are handed to writeRequired, and the
    // onClick value follows directly without its own name call.
    JsonWriters.writeRequired(value_.mandatory, mandatoryAdapter, writer, "onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("secondaryName")
    secondaryNameAdapter.toJson(writer, value_.secondaryName)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("backgroundColor")
    colorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.endObject()
  }
}
