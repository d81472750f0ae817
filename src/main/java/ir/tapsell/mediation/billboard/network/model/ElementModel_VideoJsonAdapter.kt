/*
 * Converts between JSON objects and ElementModel.Video values with Moshi. A single String adapter
 * serves both tag and url, and a single Boolean adapter serves mandatory and the two keep flags.
 * fromJson reads names by their index in the options table and stores each decoded value in a
 * local. It clears a mask bit for each of the four defaulted parameters that was read:
 * appearAnimations, keepShutterOnVideoRender, keepContentOnPlayerReset and placeholder. If all
 * four were read, it calls the constructor directly; otherwise it uses the cached synthetic
 * defaults constructor with that mask. toJson writes the fourteen properties in declaration order.
 * Some names in toJson are emitted by the writeNonNull helper rather than by separate name calls.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.JsonWriters
import java.lang.reflect.Constructor

class ElementModel_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Video>() {
    /**
     * Indices here drive the when branches in fromJson; unlike the rectangle adapter, size sits
     * after appearAnimations, so branch numbers and mask bits do not carry over between the two
     * adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "size", "shutterBackgroundColor", "keepShutterOnVideoRender", "keepContentOnPlayerReset", "url", "placeholder")

/**
 * Reused for url as well as tag, so both use the same String decoding.
 */
private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "tag")

private val positionAdapter: JsonAdapter<Position> = moshi.adapter<Position>(Position::class.java, emptySet(), "position")

private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter<Visibility>(Visibility::class.java, emptySet(), "visibility")

private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter<TriggerTime>(TriggerTime::class.java, emptySet(), "appearTime")

private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter<TriggerTime?>(TriggerTime::class.java, emptySet(), "hideTime")

/**
 * One instance reads and writes mandatory, keepShutterOnVideoRender and keepContentOnPlayerReset.
 */
private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "mandatory")

private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter<OnClick>(OnClick::class.java, emptySet(), "onClick")

private val appearAnimationsAdapter: JsonAdapter<List<Animation>> = moshi.adapter<List<Animation>>(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(), "appearAnimations")

/**
 * This size is a MediaSize, unlike the rectangle's Size, and fromJson treats it as required.
 */
private val sizeAdapter: JsonAdapter<MediaSize> = moshi.adapter<MediaSize>(MediaSize::class.java, emptySet(), "size")

private val shutterBackgroundColorAdapter: JsonAdapter<Color.Jsonized?> = moshi.adapter<Color.Jsonized?>(Color.Jsonized::class.java, emptySet(), "shutterBackgroundColor")

/**
 * Nullable because fromJson stores placeholder without a null check.
 */
private val placeholderAdapter: JsonAdapter<Placeholder?> = moshi.adapter<Placeholder?>(Placeholder::class.java, emptySet(), "placeholder")

/**
 * Lazily filled with the defaults constructor the first time a defaulted property is absent;
 * concurrent first calls may each look it up and store an equivalent constructor.
 */
@Volatile
    private var constructorRef: Constructor<ElementModel.Video>? = null
/**
 * Capacity 40 matches the result's length: 21 characters for the prefix, 18 for the type name and
 * 1 for the closing parenthesis.
 */
override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("ElementModel.Video").append(')') }

/**
 * Explicit nulls for required properties throw at once through unexpectedNull; absent required
 * properties throw through missingProperty after endObject.
 */
override fun fromJson(reader: JsonReader): ElementModel.Video {
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

var tag: String? = null

var position: Position? = null

var visibility: Visibility? = null

var appearTime: TriggerTime? = null

var hideTime: TriggerTime? = null

var mandatory: Boolean? = null

var onClick: OnClick? = null

var appearAnimations: List<Animation>? = null

var size: MediaSize? = null

var shutterBackgroundColor: Color.Jsonized? = null

// Both flags start at false rather than null, so the !! below cannot fail when they are absent. In
// the defaults path this false is then replaced, because their mask bits stay set.
var keepShutterOnVideoRender: Boolean? = false

var keepContentOnPlayerReset: Boolean? = false

var url: String? = null

var placeholder: Placeholder? = null
reader.beginObject()
while (reader.hasNext()) {
// Any name missing from options yields -1 and is skipped along with its value.
when (reader.selectName(options)) {
0 -> {
                        // tag
tag = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tag", "tag", reader)
                    }
1 -> {
                        // position
position = positionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("position", "position", reader)
                    }
2 -> {
                        // visibility
visibility = visibilityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("visibility", "visibility", reader)
                    }
3 -> {
                        // appearTime
appearTime = appearTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("appearTime", "appearTime", reader)
                    }
4 -> {
                        // hideTime
hideTime = hideTimeAdapter.fromJson(reader)
}
5 -> {
                        // mandatory
mandatory = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    }
6 -> {
                        // onClick
onClick = onClickAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("onClick", "onClick", reader)
                    }
7 -> {
                        // appearAnimations
appearAnimations = appearAnimationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader)
// Bit 7 matches appearAnimations as the eighth constructor parameter; a non-null list is
// guaranteed by the throw just above.
mask = mask and 0xffffff7f.toInt()
}
8 -> {
                        // size
size = sizeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("size", "size", reader)
                    }
9 -> {
                        // shutterBackgroundColor
shutterBackgroundColor = shutterBackgroundColorAdapter.fromJson(reader)
}
10 -> {
                        // keepShutterOnVideoRender
keepShutterOnVideoRender = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("keepShutterOnVideoRender", "keepShutterOnVideoRender", reader)
// Bit 10 matches keepShutterOnVideoRender, the eleventh parameter; an explicit JSON null is
// rejected rather than falling back to the default.
mask = mask and 0xfffffbff.toInt()
}
11 -> {
                        // keepContentOnPlayerReset
keepContentOnPlayerReset = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("keepContentOnPlayerReset", "keepContentOnPlayerReset", reader)
// Bit 11 matches keepContentOnPlayerReset, the twelfth parameter.
mask = mask and 0xfffff7ff.toInt()
}
12 -> {
                        // url
url = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("url", "url", reader)
                    }
// url is required and has no mask bit, so its absence ends in missingProperty after the loop.
13 -> {
                        // placeholder
placeholder = placeholderAdapter.fromJson(reader)
// Bit 13 matches placeholder, the fourteenth parameter, and is cleared even when the JSON value
// was null.
mask = mask and 0xffffdfff.toInt()
}
-1 -> {
                        // Unknown name, skip it.
reader.skipName()
// Consuming the value keeps the reader aligned on the next name.
reader.skipValue()
}
}
}
reader.endObject()
// 0xffffd37f is -1 with bits 7, 10, 11 and 13 cleared, so it matches only when all four defaulted
// properties were read. For example, if every name except placeholder appears, the mask is
// 0xfffff37f and the else branch runs.
return if (mask == 0xffffd37f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
ElementModel.Video (
                 tag = tag ?:
                        throw Util.missingProperty("tag", "tag", reader),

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

                 size = size ?:
                        throw Util.missingProperty("size", "size", reader),

                 shutterBackgroundColor = shutterBackgroundColor,
                keepShutterOnVideoRender = keepShutterOnVideoRender!!,
                keepContentOnPlayerReset = keepContentOnPlayerReset!!,
                url = url ?:
                        throw Util.missingProperty("url", "url", reader),
                placeholder = placeholder
            )
        } else {
            // Use the synthetic constructor that fills in the missing defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ElementModel.Video> = this.constructorRef ?: ElementModel.Video::class.java.getDeclaredConstructor(
                String::class.java,
                               Position::class.java,
                               Visibility::class.java,
                               TriggerTime::class.java,
                               TriggerTime::class.java,
                               Boolean::class.javaPrimitiveType,
                               OnClick::class.java,
                               List::class.java,
                               MediaSize::class.java,
                               Color.Jsonized::class.java,
                               Boolean::class.javaPrimitiveType,
                               Boolean::class.javaPrimitiveType,
                               String::class.java,
                               Placeholder::class.java,
                               Int::class.javaPrimitiveType,
                               Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments must stay in constructor order, followed by the mask and a null marker;
            // parameters whose bit is still set get their defaults in place of the null or false
            // passed here.
            localConstructor.newInstance(
                tag ?:
                        throw Util.missingProperty("tag", "tag", reader),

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

                size ?:
                        throw Util.missingProperty("size", "size", reader),

                shutterBackgroundColor,
                keepShutterOnVideoRender!!,
                keepContentOnPlayerReset!!,
                url ?:
                        throw Util.missingProperty("url", "url", reader),
                placeholder,
                mask,
                 /* DefaultConstructorMarker */ null
            )
        }
}

/**
 * A null value_ throws instead of writing JSON null; every property name is written, including
 * hideTime, shutterBackgroundColor and placeholder when they hold null.
 */
override fun toJson(writer: JsonWriter, value_: ElementModel.Video?) {
if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
writer.beginObject()
writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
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
        JsonWriters.writeNonNull(value_.mandatory, booleanAdapter, writer, "onClick")
        // Its name was already written by the writeNonNull call above, so only the value goes
        // here.
        onClickAdapter.toJson(writer, value_.onClick)
writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
writer.name("size")
        sizeAdapter.toJson(writer, value_.size)
writer.name("shutterBackgroundColor")
        shutterBackgroundColorAdapter.toJson(writer, value_.shutterBackgroundColor)
writer.name("keepShutterOnVideoRender")
        // The writeNonNull calls chain: this one writes keepShutterOnVideoRender's value followed
        // by the name keepContentOnPlayerReset, and the next writes that value followed by "url".
        JsonWriters.writeNonNull(value_.keepShutterOnVideoRender, booleanAdapter, writer, "keepContentOnPlayerReset")
JsonWriters.writeNonNull(value_.keepContentOnPlayerReset, booleanAdapter, writer, "url")
        // Value only; the name "url" was written by the preceding writeNonNull.
        stringAdapter.toJson(writer, value_.url)
writer.name("placeholder")
        placeholderAdapter.toJson(writer, value_.placeholder)
writer.endObject()
}
}
