/*
 * Both animators call invalidateSelf on each update, so every animation tick redraws through draw.
 * draw takes the arc size from sweepAnimator.current and the stroke width, or the wedge scale,
 * from expandAnimator.progress.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.min

/**
 * Circular progress drawable. Draws an arc in [primaryColor] whose sweep follows the sweep animator
 * and, when [secondaryColor] is non-zero, the rest of the circle in that color.
 * When [filled] is set, the arcs are drawn as filled wedges scaled by the expand animator.
 */
internal class ProgressDrawable : Drawable() {
    val expandAnimator = ExpandAnimator {
        invalidateSelf()
    }
    val sweepAnimator = ProgressAnimator(
        AccelerateDecelerateInterpolator(), {
            invalidateSelf()
        })
    private val strokeWidth: Float
    var progress = 0f
    var spinning = true
    var primaryColor: Int
    var secondaryColor: Int
    var filled: Boolean = false
    private val paint: Paint
    private val arcRect: RectF

    init {
        // The stroke is 4dp at the system display density, for example 12px at density 3.
        strokeWidth = Resources.getSystem().displayMetrics.density * 4f
        primaryColor = Color.BLACK
        secondaryColor = 0
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = primaryColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        arcRect = RectF()
    }

    override fun draw(canvas: Canvas) {
        // right and bottom hold the center point of bounds, not its edges.
        val right = bounds.exactCenterX()
        val bottom = bounds.exactCenterY()
        arcRect.set(right, bottom, right, bottom)

        val size = min(bounds.width(), bounds.height()) / 2f
        // The rect grows from the center by half the shorter side, then shrinks by half a stroke.
        // For example, 100x80 bounds with a 12px stroke give a 68x68 square.
        arcRect.inset(-size, -size)
        arcRect.inset(strokeWidth / 2f, strokeWidth / 2f)

        paint.style = if (filled) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        // At expand progress 0 the stroke width is 0, so unless filled is set neither arc is
        // drawn.
        paint.strokeWidth = strokeWidth * expandAnimator.progress
        // current is a fraction of a full turn; 0.25 gives a 90-degree sweep.
        val sweep = sweepAnimator.current * 360f
        var restoreCount = canvas.save()
        // Turning by -90 makes angle 0 point up, so the arc starts at the top.
        canvas.rotate(-90f, right, bottom)
        try {
            val saveCount = canvas.save()
            val scale = if (filled) expandAnimator.progress else 1f
            canvas.scale(scale, scale, right, bottom)
            try {
                if (filled || paint.strokeWidth != 0f) {
                    paint.color = primaryColor
                    canvas.drawArc(arcRect, 0f, sweep, filled, paint)
                }

                if (secondaryColor != 0 && (filled || paint.strokeWidth != 0f)) {
                    paint.color = secondaryColor
                    // For outlined arcs, e.g. sweep 90 with a 12px stroke, the rest arc starts at
                    // 96 and spans 258 degrees.
                    val offset = if (filled) 0f else strokeWidth / 2f
                    canvas.drawArc(
                        arcRect, sweep + offset, 360f - sweep - (offset * 2), filled, paint
                    )
                }
            } finally {
                // Restoring both saves undoes the scale and then the rotation, even if drawing
                // throws.
                canvas.restoreToCount(saveCount)
            }
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
