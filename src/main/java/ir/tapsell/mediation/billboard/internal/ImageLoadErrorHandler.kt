/*
 * Failure callback for an image load: it reports the failure to the element as a TapsellException
 * and then clears the view's placeholder. The original throwable is not passed on.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView
import ir.tapsell.mediation.core.internal.TapsellException

internal class ImageLoadErrorHandler(
    private val element: ImageElement,
    private val view: ImageView
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        element.onShowFailure(TapsellException("Element image could not be downloaded."))
        view.removePlaceholder()
    }
}
