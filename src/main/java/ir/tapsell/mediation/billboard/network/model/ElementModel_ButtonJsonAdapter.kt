/*
 * Converts between JSON objects and ElementModel.Button values for Moshi. fromJson matches each
 * JSON name against a fixed option table and decodes the value with a per-type adapter taken from
 * the Moshi instance. It also records in a bit mask which defaultable fields were seen. When every
 * such field was present it calls the normal constructor; otherwise it calls Kotlin's defaults
 * constructor through cached reflection, so absent fields take their declared defaults. toJson
 * writes the fields back in the same order as the option table.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.HorizontalAlignment
import ir.tapsell.mediation.billboard.internal.JsonWriters
import ir.tapsell.mediation.billboard.internal.TruncateMode
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved once from the given Moshi in the field initializers, so
 * building this adapter fails early if Moshi has no adapter for one of those types.
 */
class ElementModel_ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElementModel.Button>() {

    /**
     * Each name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. JSON names such as bgColor and txtSize differ from the
     * Kotlin properties they fill.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tag", "size", "position", "visibility",
            "appearTime", "hideTime","mandatory", "onClick", "appearAnimations",
            "text", "bgColor", "txtColor",
            "txtFontName", "txtAlignment", "txtSize","txtMaxLines",
            "txtEllipsize","removeFontPadding","shape")

    /**
     * Shared by the tag, text and txtFontName keys. The name argument here and in the other
     * lookups does not choose which JSON key is read; the options table does that.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tag")

    private val sizeAdapter: JsonAdapter<Size> =
        moshi.adapter(Size::class.java, emptySet(), "size")

    private val positionAdapter: JsonAdapter<Position> =
        moshi.adapter(Position::class.java, emptySet(), "position")

    private val visibilityAdapter: JsonAdapter<Visibility> =
        moshi.adapter(Visibility::class.java, emptySet(), "visibility")

    private val appearTimeAdapter: JsonAdapter<TriggerTime> =
        moshi.adapter(TriggerTime::class.java, emptySet(), "appearTime")

    private val hideTimeAdapter: JsonAdapter<TriggerTime> =
        moshi.adapter(TriggerTime::class.java, emptySet(), "hideTime")

    /**
     * Primitive boolean adapter for the non-null mandatory field, while booleanObjectAdapter below
     * serves the nullable removeFontPadding.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")

    private val onClickAdapter: JsonAdapter<OnClick> =
        moshi.adapter(OnClick::class.java, emptySet(), "onClick")

    /**
     * Built from the parameterized type List<Animation>, so the adapter Moshi returns decodes each
     * array element as an Animation.
     */
    private val listOfAnimationAdapter: JsonAdapter<List<Animation>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Animation::class.java
            ), emptySet(), "appearAnimations"
        )

    /**
     * One adapter serves both bgColor and txtColor, and a JSON null is accepted for either.
     */
    private val colorAdapter: JsonAdapter<Color.Jsonized> =
        moshi.adapter(Color.Jsonized::class.java, emptySet(), "backgroundColor")

    private val halignmentAdapter: JsonAdapter<HorizontalAlignment> =
        moshi.adapter(HorizontalAlignment::class.java, emptySet(), "textAlignment")

    private val textSizeAdapter: JsonAdapter<DimensionSize> =
        moshi.adapter(DimensionSize::class.java, emptySet(), "textSize")

    /**
     * Boxed Int type, so txtMaxLines can hold null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "textMaxLines")

    private val textEllipsizeAdapter: JsonAdapter<TruncateMode> =
        moshi.adapter(TruncateMode::class.java, emptySet(), "textEllipsize")

    private val booleanObjectAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "removeFontPadding")

    private val shapeAdapter: JsonAdapter<Shape> =
        moshi.adapter(Shape::class.java, emptySet(), "shape")

    @Volatile
    private var constructorRef: Constructor<ElementModel.Button>? = null

    /**
     * Reads one JSON object. The keys tag, visibility, appearTime, mandatory and onClick throw
     * missingProperty when absent and unexpectedNull when given as null. hideTime is the only key
     * without a mask bit that accepts null.
     */
    override fun fromJson(reader: JsonReader): ElementModel.Button {
        var tag: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: TriggerTime? = null
        var hideTime: TriggerTime? = null
        var mandatory: Boolean? = null
        var onClick: OnClick? = null
        var appearAnimations: List<Animation>? = null
        var text: String? = null
        var backgroundColor: Color.Jsonized? = null
        var txtColor: Color.Jsonized? = null
        var txtFontName: String? = null
        var txtAlignment: HorizontalAlignment? = null
        var txtSize: DimensionSize? = null
        var txtMaxLines: Int? = null
        var txtEllipsize: TruncateMode? = null
        var removeFontPadding: Boolean? = null
        var shape: Shape? = null
        // Starts with every bit set. Bit i stands for constructor parameter i, and each
        // defaultable key clears its own bit when read: bit 1 for size and bit 2 for position,
        // then bits 8 through 18 for appearAnimations through shape. Bits 0, 3 to 7 and everything
        // above 18 stay set.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not in
            // the table.
            when (reader.selectName(options)) {

                0 -> tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tag",
                    "tag",
                    reader
                )

                1 -> {
                    size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "size",
                        "size",
                        reader
                    )
                    // 0xFFFFFFFD is all ones except bit 1, so the and marks size as supplied. The
                    // other branches clear their own bit the same way.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    position = positionAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> visibility = visibilityAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "visibility",
                    "visibility",
                    reader
                )

                4 -> appearTime = appearTimeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "appearTime",
                    "appearTime",
                    reader
                )

                // hideTime may be null or absent; either way null reaches the constructor, and no
                // mask bit is involved.
                5 -> hideTime = hideTimeAdapter.fromJson(reader)

                6 -> mandatory = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "mandatory",
                    "mandatory",
                    reader
                )

                7 -> onClick = onClickAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "onClick",
                    "onClick",
                    reader
                )

                8 -> {
                    appearAnimations =
                        listOfAnimationAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "appearAnimations",
                            "appearAnimations",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    text = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // rather than the field's default. The same holds for txtColor, txtSize,
                    // txtMaxLines, txtEllipsize, removeFontPadding and shape.
                    backgroundColor = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    txtColor = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    txtFontName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "textFontName",
                        "txtFontName",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    txtAlignment = halignmentAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "textAlignment",
                        "txtAlignment",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    txtSize = textSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    txtMaxLines = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    txtEllipsize = textEllipsizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    removeFontPadding = booleanObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    shape = shapeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are consumed here before the loop moves to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace. Required keys are only checked after this, so a missing one
        // is reported once the whole object has been read.
        reader.endObject()
        // 0xFFF800F9 is the mask with bits 1, 2 and 8 through 18 cleared, meaning every
        // defaultable key was present. That lets the direct constructor run, and the !! on those
        // locals then always holds. For example, if only size was absent, mask0 is 0xFFF800FB and
        // the else branch runs.
        return if (mask0 == 0xFFF800F9.toInt()) {
            ElementModel.Button(
                tag = tag ?: throw missingProperty("tag", "tag", reader),
                size = size!!,
                position = position!!,
                visibility = visibility ?: throw missingProperty("visibility", "visibility", reader),
                appearTime = appearTime ?: throw missingProperty(
                    "appearTime",
                    "appearTime",
                    reader
                ),
                hideTime = hideTime,
                mandatory = mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
                onClick = onClick ?: throw missingProperty("onClick", "onClick", reader),
                appearAnimations = appearAnimations!!,
                text = text!!,
                backgroundColor = backgroundColor,
                textColor = txtColor,
                textFontName = txtFontName!!,
                textAlignment = txtAlignment!!,
                textSize = txtSize,
                textMaxLines = txtMaxLines,
                textEllipsize = txtEllipsize,
                removeFontPadding = removeFontPadding,
                shape = shape
            )
        } else {
            // Kotlin's defaults constructor takes the nineteen field values followed by the int
            // mask and a marker parameter. The parameter types listed here must match Button's
            // constructor parameters in order.
            val localConstructor: Constructor<ElementModel.Button> =
                this.constructorRef ?: ElementModel.Button::class.java.getDeclaredConstructor(
                    String::class.java, Size::class.java, Position::class.java,
                    Visibility::class.java,
                    TriggerTime::class.java, TriggerTime::class.java, Boolean::class.java,
                    OnClick::class.java,
                    List::class.java, String::class.java, Color.Jsonized::class.java,
                    Color.Jsonized::class.java, String::class.java,
                    HorizontalAlignment::class.java, DimensionSize::class.java, Int::class.javaObjectType,
                    TruncateMode::class.java, Boolean::class.javaObjectType,
                    Shape::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Fields that were absent are passed as null, and the bits still set in mask0 make the
            // constructor substitute declared defaults for them. Required fields are checked here
            // too, so a missing tag still throws before construction. The trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                tag ?: throw missingProperty("tag", "tag", reader),
                size,
                position,
                visibility ?: throw missingProperty("visibility", "visibility", reader),
                appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
                hideTime,
                mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
                onClick ?: throw missingProperty("onClick", "onClick", reader),
                appearAnimations,
                text,
                backgroundColor,
                txtColor,
                txtFontName,
                txtAlignment,
                txtSize,
                txtMaxLines,
                txtEllipsize,
                removeFontPadding,
                shape,
                mask0,
                null
            )
        }
    }

    /**
     * Null is rejected up front; the message points to nullSafe(), the Moshi wrapper that writes
     * null values instead.
     */
    override fun toJson(writer: JsonWriter, value: ElementModel.Button?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, using the same short JSON names
        // that fromJson matches.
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
        JsonWriters.writeNonNull(value.mandatory, booleanAdapter, writer, "onClick")

        onClickAdapter.toJson(writer, value.onClick)
        writer.name("appearAnimations")
        listOfAnimationAdapter.toJson(writer, value.appearAnimations)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("bgColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("txtColor")
        colorAdapter.toJson(writer, value.textColor)
        writer.name("txtFontName")
        stringAdapter.toJson(writer, value.textFontName)
        writer.name("txtAlignment")
        halignmentAdapter.toJson(writer, value.textAlignment)
        writer.name("txtSize")
        textSizeAdapter.toJson(writer, value.textSize)
        writer.name("txtMaxLines")
        intAdapter.toJson(writer, value.textMaxLines)
        writer.name("txtEllipsize")
        textEllipsizeAdapter.toJson(writer, value.textEllipsize)
        writer.name("removeFontPadding")
        booleanObjectAdapter.toJson(writer, value.removeFontPadding)
        writer.name("shape")
        shapeAdapter.toJson(writer, value.shape)
        writer.endObject()
    }

    /**
     * Capacity 41 is exactly the length of GeneratedJsonAdapter(ElementModel.Button). That is 21
     * characters for the prefix and opening parenthesis, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("ElementModel.Button").append(')')
        }
}
