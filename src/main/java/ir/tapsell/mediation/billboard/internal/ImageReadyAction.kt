/*
 * Success callback for an image load; it removes the placeholder from the view that received the
 * image.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

internal class ImageReadyAction(private val view: ImageView) : () -> Unit {
    override fun invoke() {
        view.removePlaceholder()
    }
}
