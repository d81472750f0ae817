/*
 * Wraps another drawable and draws it within this one's bounds. If it fits, it is centered at
 * natural size; otherwise it is shrunk about the canvas origin with no centering. The wrapper is
 * the backing drawable's callback, so invalidations from it redraw the wrapper.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

internal class FitToBoundsDrawable(
    private val backing: Drawable,
) : Drawable(), Drawable.Callback {

    init {
        backing.callback = this
    }

    override fun draw(canvas: Canvas) {
        val offsetX = (bounds.width() - backing.bounds.width()) / 2f
        val offsetY = (bounds.height() - backing.bounds.height()) / 2f

        // Scale is the smallest of the width ratio, the height ratio and 1. A 100 by 50 area with
        // a 200 by 40 backing gives 0.5, so the backing is shrunk. A 300 by 300 area with a 100 by
        // 100 backing gives 1, and the backing is shifted by 100 on each axis.
        val scale = minOf(
            bounds.width() / backing.bounds.width().toFloat(),
            1f
        ).coerceAtMost(
            bounds.height() / backing.bounds.height().toFloat()
        )
        canvas.save()
        if (scale < 1f) {
            canvas.scale(scale, scale)
        } else {
            canvas.translate(offsetX, offsetY)
        }
        backing.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
    override fun getOpacity(): Int = -1

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
    }
}
