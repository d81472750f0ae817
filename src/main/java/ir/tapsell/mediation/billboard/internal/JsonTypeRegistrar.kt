/*
 * Registers Moshi polymorphic adapters on a builder. For each base type, the value of the JSON
 * "type" field picks which subtype is read or written, and the object itself is the registration
 * function, delegating invoke to the lambda. Every family below uses the same "type" key. Labels
 * only need to be unique within one base type, so Event and Callback can both use IMPRESSION.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.FillSize
import ir.tapsell.mediation.billboard.ad.draw.size.MatchConstraint
import ir.tapsell.mediation.billboard.ad.draw.shape.Circle
import ir.tapsell.mediation.billboard.ad.draw.timing.FirstQuartile
import ir.tapsell.mediation.billboard.ad.draw.timing.Midpoint
import ir.tapsell.mediation.billboard.ad.draw.timing.ThirdQuartile
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory
import com.squareup.moshi.Moshi

/**
 * Each call runs this block on the given builder, so calling it twice on one builder adds every
 * factory twice.
 */
internal object JsonTypeRegistrar : (Moshi.Builder) -> Unit by { reg ->
    reg.add(
        RuntimeJsonAdapterFactory.of(AdRequest::class.java, "type")
            .registerSubtype(AdRequest.Rewarded::class.java, AdType.REWARDED.name)
            .registerSubtype(AdRequest.Interstitial::class.java, AdType.INTERSTITIAL.name)
            .registerSubtype(AdRequest.Banner::class.java, AdType.BANNER.name)
            .registerSubtype(AdRequest.Native::class.java, AdType.NATIVE.name)
            .registerSubtype(AdRequest.PreRoll::class.java, AdType.PRE_ROLL.name)
    )

    /**
     * WRAP_CONTENT and MATCH_CONSTRAINT map to the objects FillSize and MatchConstraint, which are
     * registered as instances rather than classes, while PERCENTAGE and EXACT map to classes.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(DimensionSize::class.java, "type")
            .registerSubtype(DimensionSize.Percentage::class.java, "PERCENTAGE")
            .registerSubtype(DimensionSize.Exact::class.java, "EXACT")
            .registerSubtype(FillSize, "WRAP_CONTENT")
            .registerSubtype(MatchConstraint, "MATCH_CONSTRAINT")
    )
    /**
     * Playback positions: START and COMPLETE are classes, while QUARTER, HALF and THREE_QUARTER
     * map to the objects FirstQuartile, Midpoint and ThirdQuartile.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(TriggerTime.VideoRelative.PlaybackPosition::class.java, "type")
            .registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Start::class.java, "START")
            .registerSubtype(FirstQuartile, "QUARTER")
            .registerSubtype(Midpoint, "HALF")
            .registerSubtype(ThirdQuartile, "THREE_QUARTER")
            .registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java, "COMPLETE")
    )
    /**
     * Trigger times use the labels EXACT, VIDEO_PLAYBACK_RELATIVE and ELEMENT_RELATIVE; EXACT is
     * also a DimensionSize label, which works because each base type has its own label table.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(TriggerTime::class.java, "type")
            .registerSubtype(TriggerTime.Exact::class.java, "EXACT")
            .registerSubtype(TriggerTime.VideoRelative::class.java, "VIDEO_PLAYBACK_RELATIVE")
            .registerSubtype(TriggerTime.ElementRelative::class.java, "ELEMENT_RELATIVE")
    )

    /**
     * Shape labels are mixed case (Rounded, Circle, AllRounded), unlike the upper-case labels of
     * most other families; Circle is registered as an object.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(Shape::class.java, "type")
            .registerSubtype(Shape.Rounded::class.java, "Rounded")
            .registerSubtype(Circle, "Circle")
            .registerSubtype(Shape.AllRounded::class.java, "AllRounded")
    )
    /**
     * Placeholder, Animation and OnClick each register only classes, with no object instances.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(Placeholder::class.java, "type")
            .registerSubtype(Placeholder.Circular::class.java, "CIRCULAR")
            .registerSubtype(Placeholder.Dots::class.java, "DOTS")
            .registerSubtype(Placeholder.Icon::class.java, "ICON")
    )

    reg.add(
        RuntimeJsonAdapterFactory.of(Animation::class.java, "type")
            .registerSubtype(Animation.Rotation::class.java, "ROTATION")
            .registerSubtype(Animation.Scale::class.java, "SCALE")
            .registerSubtype(Animation.Translation::class.java, "TRANSLATION")
            .registerSubtype(Animation.Fade::class.java, "FADE")
    )
    reg.add(
        RuntimeJsonAdapterFactory.of(OnClick::class.java, "type")
            .registerSubtype(OnClick.Internal::class.java, "INTERNAL")
            .registerSubtype(OnClick.External::class.java, "EXTERNAL")
    )

    /**
     * Element labels match the ElementModel subclass names exactly, including the capitalisation
     * of Webview.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(ElementModel::class.java, "type")
            .registerSubtype(ElementModel.Webview::class.java, "Webview")
            .registerSubtype(ElementModel.Image::class.java, "Image")
            .registerSubtype(ElementModel.Button::class.java, "Button")
            .registerSubtype(ElementModel.DeviceBackButton::class.java, "DeviceBackButton")
            .registerSubtype(ElementModel.Video::class.java, "Video")
            .registerSubtype(ElementModel.Icon::class.java, "Icon")
            .registerSubtype(ElementModel.Rectangle::class.java, "Rectangle")
            .registerSubtype(ElementModel.Progress::class.java, "Progress")
    )

    /**
     * Event and Callback share IMPRESSION, FAILURE, CLOSURE and CLICK, and only Callback also
     * accepts CUSTOM.
     */
    reg.add(
        RuntimeJsonAdapterFactory.of(Event::class.java, "type")
            .registerSubtype(Event.Impression::class.java, "IMPRESSION")
            .registerSubtype(Event.Failure::class.java, "FAILURE")
            .registerSubtype(Event.Closure::class.java, "CLOSURE")
            .registerSubtype(Event.Click::class.java, "CLICK")
    )
    reg.add(
        RuntimeJsonAdapterFactory.of(Callback::class.java, "type")
            .registerSubtype(Callback.Impression::class.java, "IMPRESSION")
            .registerSubtype(Callback.Failure::class.java, "FAILURE")
            .registerSubtype(Callback.Closure::class.java, "CLOSURE")
            .registerSubtype(Callback.Click::class.java, "CLICK")
            .registerSubtype(Callback.Custom::class.java, "CUSTOM")
    )
    /**
     * Moshi consults factories in the order they were added, so for any type that the factories
     * above also claim, those factories take precedence over TaggedElementAdapter.
     */
    reg.add(TaggedElementAdapter())
}
