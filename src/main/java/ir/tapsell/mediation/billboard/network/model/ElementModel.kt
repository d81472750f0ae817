/*
 * Describes the elements a billboard page can draw as Kotlin types that Moshi fills from JSON. A
 * sealed parent holds the fields every element shares, such as placement, visibility, timing and
 * click handling. Each subclass takes those values in its constructor, adds its own content fields
 * and forwards the shared ones to the parent. Moshi builds each annotated subclass through its
 * constructor: a non-null parameter without a default must be present in the JSON, a parameter
 * with a default takes that value when its key is absent, and a parameter marked with @Json is
 * read under the given key.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.HorizontalAlignment
import ir.tapsell.mediation.billboard.internal.ContentScale
import ir.tapsell.mediation.billboard.internal.TruncateMode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every shared field is a plain val except size, which is open so a subclass can narrow its type;
 * Video overrides it with a MediaSize and passes that same value up. hideTime is the only shared
 * value that may be null, and appearAnimations is the only one some subclasses fill in themselves.
 */
sealed class ElementModel(
    val tag: String,
    open val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: TriggerTime,
    val hideTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val appearAnimations: List<Animation>,
) {

    /**
     * Showing an image
     */
    @JsonClass(generateAdapter = true)
    class Image(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        val url: String,
        val placeholder: Placeholder? = null,
        val shape: Shape? = null,
        val contentScale: ContentScale? = null,

        ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = appearAnimations
    )


    /**
     * Showing an icon
     */
    @JsonClass(generateAdapter = true)
    class Icon(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        val name: String,
        val secondaryName: String? = null,
        val color: Color.Jsonized?,
        val backgroundColor: Color.Jsonized? = null,
        val shape: Shape? = null

    ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = appearAnimations
    )


    /**
     * Showing a colored rectangle
     */
    @JsonClass(generateAdapter = true)
    class Rectangle(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        val backgroundColor: Color.Jsonized?,
        val shape: Shape? = null,

        ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = appearAnimations
    )


    /**
     * Showing a video
     */
    @JsonClass(generateAdapter = true)
    class Video(
        tag: String,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        override val size: MediaSize,
        val shutterBackgroundColor: Color.Jsonized?,
        val keepShutterOnVideoRender: Boolean = false,
        val keepContentOnPlayerReset: Boolean = false,
        val url: String,
        val placeholder: Placeholder? = null

    ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = appearAnimations
    )

    /**
     * Every content field has a default, and size and position default to a fresh Size() and
     * Position(), so a button object may leave out its size, position and all of its text and
     * color keys. Text settings use short JSON keys such as txtColor, txtSize and bgColor.
     * textMaxLines falls back to Int.MAX_VALUE rather than null when absent, while textSize and
     * textEllipsize stay null unless sent.
     */
    @JsonClass(generateAdapter = true)
    class Button(
        tag: String,
        size: Size = Size(),
        position: Position = Position(),
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        val text: String = "",
        @Json(name = "bgColor") val backgroundColor: Color.Jsonized? = Color.Jsonized(0),
        @Json(name = "txtColor") val textColor: Color.Jsonized? = Color.Jsonized(0xFF000000.toInt()),
        @Json(name = "txtFontName") val textFontName: String = "vazir_regular",
        @Json(name = "txtAlignment") val textAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
        @Json(name = "txtSize") val textSize: DimensionSize? = null,
        @Json(name = "txtMaxLines") val textMaxLines: Int? = Int.MAX_VALUE,
        @Json(name = "txtEllipsize") val textEllipsize: TruncateMode? = null,
        val removeFontPadding: Boolean? = false,
        val shape: Shape? = null,

        ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = appearAnimations
    )

    /**
     * The arguments go to ElementModel by position rather than by name, so they depend on the
     * parent's parameter order. If the parent's parameters were reordered, values would bind to
     * different fields wherever the types still line up. progressColor and trackColor have no
     * defaults, yet both are nullable. indeterminate and horizontal fall back to false, and fill
     * stays null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    class Progress(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        val progressColor: Color.Jsonized?,
        val trackColor: Color.Jsonized?,
        val indeterminate: Boolean = false,
        val horizontal: Boolean = false,
        val fill: Boolean? = null,
    ) : ElementModel(
        tag,
        size,
        position,
        visibility,
        appearTime,
        hideTime,
        mandatory,
        onClick,
        appearAnimations,
    )

    /**
     * There is no appearAnimations parameter, so that key is never read for this type and the
     * parent always gets an empty list. Otherwise it copies Button's defaults for size, position,
     * text, colors and font under the same short keys. It has no alignment, text size or shape
     * fields.
     */
    @JsonClass(generateAdapter = true)
    class DeviceBackButton(
        tag: String,
        size: Size = Size(),
        position: Position = Position(),
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,

        val text: String = "",
        @Json(name = "bgColor") val backgroundColor: Color.Jsonized? = Color.Jsonized(0),
        @Json(name = "txtColor") val textColor: Color.Jsonized? = Color.Jsonized(0xFF000000.toInt()),
        @Json(name = "txtFontName") val textFontName: String = "vazir_regular",
    ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = emptyList()
    )


    /**
     * Showing a webview
     */
    @JsonClass(generateAdapter = true)
    class Webview(
        tag: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        hideTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),

        val loadUrl: String,
        val loadContent: String,
        val contentType: ContentType

    ) : ElementModel(
        tag = tag,
        size = size,
        position = position,
        visibility = visibility,
        appearTime = appearTime,
        hideTime = hideTime,
        mandatory = mandatory,
        onClick = onClick,
        appearAnimations = appearAnimations
    ) {
        // Moshi matches these constants against JSON strings by exact name, and a value not listed
        // here fails parsing. loadUrl, loadContent and contentType have no defaults and are
        // non-null, so every webview object must carry all three keys.
        enum class ContentType {
            BILLBOARD, LEGACY_PLAY_BANNER, LEGACY_PLAY_DEFAULT_BANNER, PLAYABLE;
        }
    }
}
