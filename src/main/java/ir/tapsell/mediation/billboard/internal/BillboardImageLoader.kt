package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

/**
 * Loads an image url into an ImageView for image elements: Coil, Glide or the built-in
 * ImageDownloader, whichever ImageLoaderSelector could create.
 */
internal interface BillboardImageLoader {
    /**
     * Fetches url ahead of a load; loaders that fetch only on load leave it as is.
     */
    fun prefetch(url: String) {}

    /**
     * Shows url in view, then runs onReady, or onError when the image cannot be had.
     */
    fun load(view: ImageView, url: String, onReady: ImageReadyAction, onError: ImageLoadErrorHandler)

    /**
     * Stops a running load of url; loaders whose requests follow the view's lifecycle leave it as
     * is.
     */
    fun cancel(url: String) {}
}
