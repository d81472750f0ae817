/*
 * Adapts Glide request callbacks to the billboard's ready and error callbacks.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideImageListener(
    private val readyAction: ImageReadyAction,
    private val errorHandler: ImageLoadErrorHandler,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // A null GlideException is replaced by a generic Exception, so the handler always receives
        // a throwable.
        errorHandler(e ?: Exception("failed without information"))
        // Returning false lets Glide continue its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        readyAction()
        // Returning false lets Glide still place the drawable into the target.
        return false
    }
}
