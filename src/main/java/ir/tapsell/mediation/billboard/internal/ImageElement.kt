/*
 * Image ad element that downloads a picture from a URL into an ImageView, with a scale mode,
 * optional shape clipping and an optional placeholder. All image elements share one process-wide
 * loader that is picked on first use: Coil if it can be created, else Glide, else a plain OkHttp
 * downloader. While a load is in progress the placeholder stays on the view. ImageReadyAction
 * removes it on success, and ImageLoadErrorHandler removes it on failure and reports the failure.
 * bind lets the same element fill a view that a host already owns, either directly or through a
 * new child view.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.di.OkHttpClientProvider

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ImageElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    finish: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    private val url: String,
    private val contentScale: ContentScale,
    private val shape: Shape?,
    private val placeholder: Placeholder?
) : AdElement(
    type = ElementType.Image,
    tag = tag,
    adId = adId,
    size = size,
    position = position,
    visibility = visibility,
    appearTime = appearTime,
    disappearTime = finish,
    mandatory = mandatory,
    onClick = onClick,
    animation = appearAnimations
) {
    /**
     * Taken from ImageLoaderHolder, so every element uses the same loader instance.
     */
    private val imageLoader: BillboardImageLoader

    init {
        // The element's component is required to be a BillboardComponent
        (component as BillboardComponent)

        // Runs only for the first element; later elements find the holder already set.
        if (ImageLoaderHolder.loader == null) {
            // Throws IllegalStateException if the billboard component has not been set up yet; the
            // core component is likewise required, and a null one throws at the next line.
            checkNotNull(BillboardComponentHolder.instance)
            val context = CoreComponentHolder.coreComponent!!.context()
            val okHttpClient = OkHttpClientProvider.okHttpClient()

            val loaderSelector = ImageLoaderSelector(context, okHttpClient)
            // Each createLoader call returns null when its factory throws, so the chain falls
            // through to the next loader, ending at ImageDownloader, which is created directly.
            ImageLoaderHolder.loader =
                ImageLoaderSelector.createLoader("Coil", CoilLoaderFactory(loaderSelector))
                    ?: ImageLoaderSelector.createLoader("Glide", DefaultLoaderFactory)
                    ?: ImageDownloader(okHttpClient).also {
                        Tlog.debug(LogTag.T_UTILS, "Start using Basic image loader as fallback")
                    }
        }
        // The holder was either already set or filled just above.
        imageLoader = ImageLoaderHolder.loader!!
    }

    /**
     * Cancels any pending load for this URL and clears the placeholder if a view exists.
     */
    override fun release() {
        imageLoader.cancel(url)
        view?.let { it.removePlaceholder() }
    }

    override fun createView(context: Context): View {
        val image = ImageView(context)

        // Maps the ad's content scale onto the matching ImageView scale type, one to one.
        val scaleType = when (contentScale) {
            ContentScale.FIT_XY -> ImageView.ScaleType.FIT_XY
            ContentScale.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            ContentScale.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        }
        image.scaleType = scaleType

        shape?.let {
            image.outlineProvider = ShapeOutlineProvider(it, image)
            image.clipToOutline = true
        }

        // The placeholder is applied before the load starts, so it is visible until one of the two
        // callbacks removes it.
        placeholder?.let { image.applyPlaceholder(it) }
        // Success only removes the placeholder; failure also reports a show failure for this
        // element.
        imageLoader.load(image, url, ImageReadyAction(image), ImageLoadErrorHandler(this, image))

        return image
    }

    /**
     * Puts the image into a host's own view (a native ad's logo ImageView), or into a view of its
     * own across the host's frame (the media), as tall as the image.
     */
    fun bind(context: Context) {
        // For a host that is neither an ImageView nor a ViewGroup, or when no view is set, nothing
        // is loaded.
        when (val host = view) {
            is ImageView -> imageLoader.load(host, url, ImageReadyAction(host), ImageLoadErrorHandler(this, host))
            is ViewGroup -> host.addView(createView(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun appear(context: Context, onAppeared: AppearedAction) {
        onAppeared()
        view?.let { it.animateView(animation) }
    }

    override fun hide() {
        // Does nothing
    }

    override fun resume() {
        // Does nothing
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // Does nothing
    }

    override fun pause() {
        // Does nothing
    }
}
