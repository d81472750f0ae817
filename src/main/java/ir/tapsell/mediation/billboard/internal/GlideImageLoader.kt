/*
 * Loads an image URL into an ImageView through Glide and reports the outcome through
 * GlideImageListener.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView
import com.bumptech.glide.Glide

internal class GlideImageLoader : BillboardImageLoader {
    override fun prefetch(url: String) {
    }

    override fun load(
        imageView: ImageView,
        url: String,
        readyAction: ImageReadyAction,
        errorHandler: ImageLoadErrorHandler,
    ) {
        // Glide.with(imageView) ties the request to the view's lifecycle.
        Glide.with(imageView).load(url).listener(
            GlideImageListener(readyAction, errorHandler)
        ).into(imageView)
    }
}
