/*
 * Converts between JSON objects and ElementModel.Rectangle values with Moshi, using one adapter
 * per property that is fetched once from the supplied Moshi when the adapter is built. fromJson
 * streams the object's names and matches each one by its index in the options table. It stores
 * each decoded value in a local and clears a bit in a mask for each of the two defaulted
 * parameters that was read, appearAnimations and shape. When both were read, it calls the Kotlin
 * constructor directly. Otherwise it looks up and caches the synthetic defaults constructor and
 * passes it the mask, so that any missing property gets its declared default. toJson writes all
 * eleven properties in a fixed order with the same adapters.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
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

class ElementModel_RectangleJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Rectangle>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson depend on this exact order; inserting or reordering a name means
     * renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "backgroundColor", "shape")

private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "tag")

private val sizeAdapter: JsonAdapter<Size> = moshi.adapter<Size>(Size::class.java, emptySet(), "size")

private val positionAdapter: JsonAdapter<Position> = moshi.adapter<Position>(Position::class.java, emptySet(), "position")

private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter<Visibility>(Visibility::class.java, emptySet(), "visibility")

private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter<TriggerTime>(TriggerTime::class.java, emptySet(), "appearTime")

/**
 * Typed as nullable because fromJson stores this adapter's result without a null check, so both an
 * explicit JSON null and a missing hideTime end up as null.
 */
private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter<TriggerTime?>(TriggerTime::class.java, emptySet(), "hideTime")

private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "mandatory")

private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter<OnClick>(OnClick::class.java, emptySet(), "onClick")

private val appearAnimationsAdapter: JsonAdapter<List<Animation>> = moshi.adapter<List<Animation>>(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(), "appearAnimations")

/**
 * Nullable for the same reason as hideTime: backgroundColor has no null check and no mask bit, so
 * null is passed straight to the constructor.
 */
private val backgroundColorAdapter: JsonAdapter<Color.Jsonized?> = moshi.adapter<Color.Jsonized?>(Color.Jsonized::class.java, emptySet(), "backgroundColor")

private val shapeAdapter: JsonAdapter<Shape> = moshi.adapter<Shape>(Shape::class.java, emptySet(), "shape")

@Volatile
    private var constructorRef: Constructor<ElementModel.Rectangle>? = null
/**
 * Capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the type
 * name and 1 for the closing parenthesis.
 */
override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("ElementModel.Rectangle").append(')') }

/**
 * Required properties that appear with an explicit null fail at once through unexpectedNull, while
 * required properties that never appear fail only after the whole object has been read, through
 * missingProperty.
 */
override fun fromJson(reader: JsonReader): ElementModel.Rectangle {
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

// Every local starts as null so that, after the loop, null on a required property means its name
// never appeared.
var tag: String? = null

var size: Size? = null

var position: Position? = null

var visibility: Visibility? = null

var appearTime: TriggerTime? = null

var hideTime: TriggerTime? = null

var mandatory: Boolean? = null

var onClick: OnClick? = null

var appearAnimations: List<Animation>? = null

var backgroundColor: Color.Jsonized? = null

var shape: Shape? = null
reader.beginObject()
while (reader.hasNext()) {
// selectName returns -1 for any name not in options, which sends it to the skipping branch.
when (reader.selectName(options)) {
0 -> {
                        // tag
tag = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tag", "tag", reader)
                    }
1 -> {
                        // size
size = sizeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("size", "size", reader)
                    }
2 -> {
                        // position
position = positionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("position", "position", reader)
                    }
3 -> {
                        // visibility
visibility = visibilityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("visibility", "visibility", reader)
                    }
4 -> {
                        // appearTime
appearTime = appearTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("appearTime", "appearTime", reader)
                    }
// hideTime has no mask bit, so a JSON null and an absent name both leave it null.
5 -> {
                        // hideTime
hideTime = hideTimeAdapter.fromJson(reader)
}
6 -> {
                        // mandatory
mandatory = mandatoryAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    }
7 -> {
                        // onClick
onClick = onClickAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("onClick", "onClick", reader)
                    }
8 -> {
                        // appearAnimations
appearAnimations = appearAnimationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader)
// Bit 8 corresponds to appearAnimations as the ninth constructor parameter; starting from -1 (all
// bits set), reading it gives 0xfffffeff. This line is reached only after a non-null list was
// stored.
mask = mask and 0xfffffeff.toInt()
}
9 -> {
                        // backgroundColor
backgroundColor = backgroundColorAdapter.fromJson(reader)
}
10 -> {
                        // shape
shape = shapeAdapter.fromJson(reader)
// Bit 10 corresponds to shape, the eleventh parameter. The value is stored without a null check,
// and the bit is cleared even when a JSON null was read.
mask = mask and 0xfffffbff.toInt()
}
-1 -> {
                        // Unknown name, skip it.
reader.skipName()
// Skipping the value as well as the name keeps the reader positioned on the next name.
reader.skipValue()
}
}
}
// endObject runs before any missingProperty check, so a missing required property is reported only
// once the whole object has been consumed.
reader.endObject()
// 0xfffffaff is -1 with bits 8 and 10 cleared, so it matches only when both appearAnimations and
// shape were read. For example, if only appearAnimations appeared, the mask is 0xfffffeff and the
// else branch runs. The cast of appearAnimations below is reached only when bit 8 is clear, so the
// list is non-null there.
return if (mask == 0xfffffaff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
ElementModel.Rectangle (
                 tag = tag ?:
                        throw Util.missingProperty("tag", "tag", reader),

                 size = size ?:
                        throw Util.missingProperty("size", "size", reader),

                 position = position ?:
                        throw Util.missingProperty("position", "position", reader),

                 visibility = visibility ?:
                        throw Util.missingProperty("visibility", "visibility", reader),

                 appearTime = appearTime ?:
                        throw Util.missingProperty("appearTime", "appearTime", reader),

                 hideTime = hideTime,

                 mandatory = mandatory ?:
                        throw Util.missingProperty("mandatory", "mandatory", reader),

                 onClick = onClick ?:
                        throw Util.missingProperty("onClick", "onClick", reader),

                 appearAnimations = appearAnimations as List<Animation>,

                 backgroundColor = backgroundColor,
                shape = shape
            )
        } else {
            // Use the synthetic constructor that fills in the missing defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ElementModel.Rectangle> = this.constructorRef ?: ElementModel.Rectangle::class.java.getDeclaredConstructor(
                String::class.java,
                               Size::class.java,
                               Position::class.java,
                               Visibility::class.java,
                               TriggerTime::class.java,
                               TriggerTime::class.java,
                               Boolean::class.javaPrimitiveType,
                               OnClick::class.java,
                               List::class.java,
                               Color.Jsonized::class.java,
                               Shape::class.java,
                               Int::class.javaPrimitiveType,
                               Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker. Each
            // parameter whose mask bit is still set receives its default value, so the null passed
            // for an unread appearAnimations or shape is replaced.
            localConstructor.newInstance(
                tag ?:
                        throw Util.missingProperty("tag", "tag", reader),

                size ?:
                        throw Util.missingProperty("size", "size", reader),

                position ?:
                        throw Util.missingProperty("position", "position", reader),

                visibility ?:
                        throw Util.missingProperty("visibility", "visibility", reader),

                appearTime ?:
                        throw Util.missingProperty("appearTime", "appearTime", reader),

                hideTime,

                mandatory ?:
                        throw Util.missingProperty("mandatory", "mandatory", reader),

                onClick ?:
                        throw Util.missingProperty("onClick", "onClick", reader),

                appearAnimations,

                backgroundColor,
                shape,
                mask,
                 /* DefaultConstructorMarker */ null
            )
        }
}

/**
 * Names are written in a fixed order that does not depend on the options table, and each property
 * goes through the same adapter used for reading; a null value_ throws instead of producing JSON
 * null.
 */
override fun toJson(writer: JsonWriter, value_: ElementModel.Rectangle?) {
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
        // Writes the value, then the name that follows it
        JsonWriters.writeNonNull(value_.mandatory, mandatoryAdapter, writer, "onClick")
        // No name call comes before this one, because writeNonNull above has already written
        // "onClick".
        onClickAdapter.toJson(writer, value_.onClick)
writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
writer.name("backgroundColor")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
writer.name("shape")
        shapeAdapter.toJson(writer, value_.shape)
writer.endObject()
}
}
