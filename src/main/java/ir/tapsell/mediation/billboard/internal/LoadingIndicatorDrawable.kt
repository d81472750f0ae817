/*
 * Draws a horizontal loading bar: a rounded pill that sweeps across the bounds while its width
 * pulses. An expand animation scales the pill vertically when it is shown or hidden. Two endless
 * animators start as soon as the drawable is built, and each tick invalidates it, so draw reads
 * their current values. setVisible hands visibility to followVisibility for those two animators.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.core.graphics.withScale

internal class LoadingIndicatorDrawable : Drawable() {
    /**
     * Redraws at once; draw copies this value into paint on every frame.
     */
    var color: Int = Color.BLACK
        set(value) {
            field = value
            invalidateSelf()
        }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Center of the pill as a fraction of the width; running from -0.1 to 1.1 lets it enter and
     * leave past the edges, restarting every 800 ms.
     */
    val positionAnimator = ValueAnimator.ofFloat(-.1f, 1.1f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = 800
        interpolator = LinearInterpolator()
        addUpdateListener(::onPositionUpdate)
        start()
    }
    /**
     * Pill width as a fraction of the bounds width, growing from 0.1 to 0.7 and back, 1000 ms each
     * way.
     */
    val sizeAnimator = ValueAnimator.ofFloat(.1f, .7f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener(::onSizeUpdate)
        start()
    }
    /**
     * Supplies the vertical scale read in draw.
     */
    val expandAnimator = ExpandAnimator(ViewInvalidateAction(this))
    /**
     * A change runs the expand animation instead of hiding the bar at once.
     */
    var visible: Boolean = true
        set(value) {
            field = value
            expandAnimator.animate(value)
        }

    private fun onPositionUpdate(@Suppress("UNUSED_PARAMETER") animation: ValueAnimator) {
        invalidateSelf()
    }

    private fun onSizeUpdate(@Suppress("UNUSED_PARAMETER") animation: ValueAnimator) {
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Falls back to 0 when an animator has no float value.
        val position = (positionAnimator.animatedValue as? Float) ?: 0f
        val sizeFactor = (sizeAnimator.animatedValue as? Float) ?: 0f
        // Example: width 200, position 0.5 and size factor 0.3 give a 60 px pill centred at 100,
        // spanning 70 to 130.
        val center = position * bounds.width()
        val size = sizeFactor * bounds.width()
        val progress = expandAnimator.progress
        // Scales only the y axis about the center, so a progress of 0 flattens the pill to a line;
        // the corner radius of half the height keeps the ends round.
        canvas.withScale(1f, progress, bounds.exactCenterX(), bounds.exactCenterY()) {
            paint.color = color
            drawRoundRect(
                center - size / 2,
                bounds.top.toFloat(),
                center + size / 2,
                bounds.bottom.toFloat(),
                bounds.height() / 2f,
                bounds.height() / 2f,
                paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {}

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Drawable visibility, separate from the visible property, governs only the position and size
     * animators; the expand animator is not passed.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        listOf(positionAnimator, sizeAnimator).forEach { it.followVisibility(visible) }
        return changed
    }
}
