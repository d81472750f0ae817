/*
 * Converts the JSON object of a progress element to and from ElementModel.Progress with Moshi.
 * fromJson matches each key against options and decodes its value with adapters built once in the
 * constructor, some of which several fields share. It also records in a bit mask which of
 * appearAnimations, indeterminate, horizontal and fill were present. The mask chooses between the
 * direct Progress constructor and a cached reflective call that lets Kotlin supply defaults for
 * the absent ones. toJson writes the fields back in options order, partly through
 * JsonWriters.writeNonNull.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.BillboardJsonAdapters
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import ir.tapsell.mediation.billboard.internal.JsonWriters
import ir.tapsell.mediation.billboard.network.model.ElementModel.Progress
import java.lang.reflect.Constructor

/**
 * moshi is used only while the properties initialise, to build the field adapters; the class keeps
 * no reference to it afterwards.
 */
public class ElementModel_ProgressJsonAdapter(moshi: Moshi) : JsonAdapter<Progress>() {
  /**
   * selectName returns the position of the matched name, so the indexes 0 to 13 in fromJson's when
   * follow this order; a new key must be appended here and given a branch with the matching index.
   */
  private val options: Options = Options.of(
    "tag",
    "size",
    "position",
    "visibility",
    "appearTime",
    "hideTime",
    "mandatory",
    "onClick",
    "appearAnimations",
    "progressColor",
    "trackColor",
    "indeterminate",
    "horizontal",
    "fill"
  )

  /**
   * Used only for tag in this adapter; the tag branch turns a null result into an error.
   */
  private val stringAdapter: JsonAdapter<String> = BillboardJsonAdapters.adapter(moshi, String::class.java,
      "tag", "moshi.adapter(String::cl\u2026 emptySet(),\n      \"tag\")")

  private val sizeAdapter: JsonAdapter<Size> = BillboardJsonAdapters.adapter(moshi, Size::class.java,
      "size", "moshi.adapter(Size::clas\u2026java, emptySet(), \"size\")")

  private val positionAdapter: JsonAdapter<Position> =
      BillboardJsonAdapters.adapter(moshi, Position::class.java, "position",
      "moshi.adapter(Position::\u2026  emptySet(), \"position\")")

  private val visibilityAdapter: JsonAdapter<Visibility?> =
      BillboardJsonAdapters.adapter(moshi, Visibility::class.java, "visibility",
      "moshi.adapter(Visibility\u2026emptySet(), \"visibility\")")

  private val appearTimeAdapter: JsonAdapter<TriggerTime?> =
      BillboardJsonAdapters.adapter(moshi, TriggerTime::class.java, "appearTime",
      "moshi.adapter(TriggerTim\u2026emptySet(), \"appearTime\")")

  private val hideTimeAdapter: JsonAdapter<TriggerTime?> =
      BillboardJsonAdapters.adapter(moshi, TriggerTime::class.java, "hideTime",
      "moshi.adapter(TriggerTim\u2026, emptySet(), \"hideTime\")")

  /**
   * Bound to primitive boolean and shared by mandatory, indeterminate and horizontal; each of
   * those branches throws Util.unexpectedNull on a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      BillboardJsonAdapters.adapter(moshi, Boolean::class.javaPrimitiveType!!, "mandatory",
      "moshi.adapter(Boolean::c\u2026Set(),\n      \"mandatory\")")

  private val onClickAdapter: JsonAdapter<OnClick> =
      BillboardJsonAdapters.adapter(moshi, OnClick::class.java, "onClick",
      "moshi.adapter(OnClick::c\u2026tySet(),\n      \"onClick\")")

  /**
   * Requested with a parameterized List<Animation> type so the element type reaches the lookup.
   */
  private val appearAnimationsAdapter: JsonAdapter<List<Animation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java),
      emptySet(), "appearAnimations")

  /**
   * Shared by progressColor and trackColor; both branches keep a null result, so either color may
   * be null.
   */
  private val colorAdapter: JsonAdapter<Color.Jsonized?> =
      BillboardJsonAdapters.adapter(moshi, Color.Jsonized::class.java, "progressColor",
      "moshi.adapter(Color.Json\u2026tySet(), \"progressColor\")")

  /**
   * Bound to the boxed Boolean type, unlike booleanAdapter, so fill can hold null.
   */
  private val fillAdapter: JsonAdapter<Boolean?> =
      BillboardJsonAdapters.adapter(moshi, Boolean::class.javaObjectType, "fill",
      "moshi.adapter(Boolean::c\u2026Type, emptySet(), \"fill\")")

  @Volatile
  private var constructorRef: Constructor<Progress>? = null

  /**
   * Locals start null or false and are set only by their branches, so a repeated key keeps its
   * last value. Absent required keys raise Util.missingProperty after endObject, while explicit
   * JSON nulls for them raise Util.unexpectedNull as soon as they are read.
   */
  override fun fromJson(reader: JsonReader): Progress {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var progressColor: Color.Jsonized? = null
    var trackColor: Color.Jsonized? = null
    // Placeholders for the primitive Boolean parameters; while bit 11 or 12 stays set, the
    // defaults constructor ignores these false values and uses the declared defaults.
    var indeterminate: Boolean = false
    var horizontal: Boolean = false
    var fill: Boolean? = null
    // All bits start set; only bits 8 (appearAnimations), 11 (indeterminate), 12 (horizontal) and
    // 13 (fill) are ever cleared here.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Name and value of a key outside options are both skipped, so unknown fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tag = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tag", "tag", reader)
        }
        1 -> {
          size = sizeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("size", "size", reader)
        }
        2 -> {
          position = positionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("position", "position", reader)
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("visibility", "visibility", reader)
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("appearTime", "appearTime", reader)
        }
        5 -> {
          // No null check, so an explicit JSON null for hideTime is kept as null.
          hideTime = hideTimeAdapter.fromJson(reader)
        }
        6 -> {
          mandatory = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("onClick", "onClick", reader)
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader)
          // Clears bit 8 (0x100) only after the non-null check, marking appearAnimations as
          // supplied.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          // No mask bit is changed here, and an explicit JSON null is kept as null.
          progressColor = colorAdapter.fromJson(reader)
        }
        10 -> {
          trackColor = colorAdapter.fromJson(reader)
        }
        11 -> {
          // indeterminate reuses the primitive boolean adapter, so a JSON null throws here;
          // clearing bit 11 (0x800) marks it supplied.
          indeterminate = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("indeterminate", "indeterminate", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          horizontal = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("horizontal", "horizontal", reader)
          // Clears bit 12 (0x1000) so the value read replaces the default.
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          fill = fillAdapter.fromJson(reader)
          // fill accepts null from its boxed adapter and still clears bit 13 (0x2000), so an
          // explicit null replaces the default.
          mask = mask and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffc6ff is -1 with bits 8, 11, 12 and 13 cleared. Example: JSON lacking horizontal leaves
    // mask at 0xffffd6ff, so the reflective branch runs and horizontal gets its default instead of
    // the false placeholder.
    return if (mask == 0xffffc6ff.toInt()) {
      // All parameters with defaults were read, call the constructor directly
      Progress(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<Animation>,
        progressColor = progressColor,
        trackColor = trackColor,
        indeterminate = indeterminate,
        horizontal = horizontal,
        fill = fill
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          Progress::class.java.getDeclaredConstructor(String::class.java, Size::class.java,
          Position::class.java, Visibility::class.java, TriggerTime::class.java,
          TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java,
          List::class.java, Color.Jsonized::class.java, Color.Jsonized::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { constructorRef = it }
      // The trailing mask makes the constructor use defaults for every parameter whose bit is
      // still set, and the final null fills the DefaultConstructorMarker slot; a null
      // appearAnimations reaches here only with bit 8 set.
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
        progressColor,
        trackColor,
        indeterminate,
        horizontal,
        fill,
        mask,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null Progress is rejected with NullPointerException; nullable values need the adapter
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Progress?) {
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
    // No writer.name call precedes onClick's value; the name onClick is passed to
    // JsonWriters.writeNonNull along with mandatory and booleanAdapter.
    JsonWriters.writeNonNull(value_.mandatory, booleanAdapter, writer, "onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("progressColor")
    colorAdapter.toJson(writer, value_.progressColor)
    writer.name("trackColor")
    colorAdapter.toJson(writer, value_.trackColor)
    writer.name("indeterminate")
    // The names horizontal and fill appear only as arguments to JsonWriters.writeNonNull, together
    // with the values of indeterminate and horizontal; no writer.name call is made for either name
    // in this method.
    JsonWriters.writeNonNull(value_.indeterminate, booleanAdapter, writer, "horizontal")
    JsonWriters.writeNonNull(value_.horizontal, booleanAdapter, writer, "fill")
    fillAdapter.toJson(writer, value_.fill)
    writer.endObject()
  }

  /**
   * 43 equals the length of the label string passed before it.
   */
  override fun toString(): String = BillboardStrings.describe("GeneratedJsonAdapter(ElementModel.Progress)",
      43, "StringBuilder(capacity).\u2026builderAction).toString()")
}
