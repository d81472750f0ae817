/*
 * Draws a pill-shaped bar: a rounded background that fills the bounds, then a rounded fill from
 * the left edge whose width follows barAnimator.current. The whole drawing is squashed vertically
 * about its center by expandAnimator.progress. expandAnimator gets invalidateSelf and barAnimator
 * gets a SpinnerInvalidateAction for this drawable, so their updates trigger redraws.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

internal class ProgressBarDrawable : Drawable() {
    val expandAnimator = ExpandAnimator { invalidateSelf() }
    val barAnimator =
        ProgressAnimator(LinearInterpolator(), SpinnerInvalidateAction(this))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    var barColor = Color.BLACK
    var backgroundColor = Color.YELLOW
    var running = true

    var progress = 0f

    override fun draw(canvas: Canvas) {
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        val count = canvas.save()
        // Vertical scale about the center: with progress 0.5, a 40px tall bar is drawn 20px tall
        // and stays centered.
        canvas.scale(1f, expandAnimator.progress, centerX, centerY)
        try {
            paint.color = backgroundColor
            // Corner radius is half the height, so both ends are semicircles.
            canvas.drawRoundRect(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                bounds.height() / 2f,
                bounds.height() / 2f,
                paint,
            )
            paint.color = barColor
            // Right edge is the left edge plus the width times barAnimator.current; a width of 200
            // and 0.25 give 50 past the left edge.
            canvas.drawRoundRect(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.left + bounds.width() * barAnimator.current,
                bounds.bottom.toFloat(),
                bounds.height() / 2f,
                bounds.height() / 2f,
                paint,
            )
        } finally {
            // Restoring in finally undoes the scale even if drawing throws, so later drawing on
            // the canvas is not squashed.
            canvas.restoreToCount(count)
        }
    }

    override fun setAlpha(alpha: Int) {}
    override fun getOpacity() = -1
    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
