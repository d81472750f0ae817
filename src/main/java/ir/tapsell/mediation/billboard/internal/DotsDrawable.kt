/*
 * Draws three dots in a row that pulse. A ValueAnimator started in init moves progress from 0 to 1
 * and back without end, and redraws on each step. The middle dot and the side dots change size in
 * opposite directions. The default size is 48dp square, packed into one Long, and setVisible
 * passes visibility changes to the animator.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min

internal class DotsDrawable : Drawable() {
    // Width in the high 32 bits, height in the low 32 bits
    val packedSize =
        (DensityUtils2.dpToPx(48).toLong() shl 32) or (DensityUtils2.dpToPx(48).toLong() and 0xFFFFFFFFL)
    var currentSize: Long = packedSize

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private var progress: Float = 0f
    var backgroundColor: Int = Color.TRANSPARENT
    private val animator: ValueAnimator

    init {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
        }
        animator.start()

        // Unpacks the packed width and height into the initial bounds.
        setBounds(0, 0, (currentSize shr 32).toInt(), (currentSize and 0xFFFFFFFFL).toInt())
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }
        // Dot diameter is a third of the width capped by the height, but never less than a quarter
        // of the width capped by the height. For 144 by 144 bounds, w is 48, minSide is 36 and
        // maxSide is 48, so the radius swings between 20.4 and 24.
        val w = bounds.width() / 3
        val minSide = min(bounds.width() / 4, bounds.height())
        val maxSide = max(min(w, bounds.height()), minSide)
        val radius = maxSide / 2f
        val minRadius = radius * .85f
        val radiusDiff = radius - minRadius
        // Distance from the center to each side dot: one diameter minus the shrink amount plus
        // 2dp, which is 44.4px plus 2dp in the example.
        val spread = radius * 2 - radiusDiff + DensityUtils2.dpToPx(2)
        // The middle dot is at full radius when progress is 1 and at 85% when progress is 0. The
        // side dots below do the reverse.
        canvas.drawCircle(
            bounds.exactCenterX(), bounds.exactCenterY(),
            radius - radiusDiff * (1 - progress),
            paint
        )

        canvas.save()
        canvas.translate(spread, 0f)
        canvas.drawCircle(
            bounds.exactCenterX(), bounds.exactCenterY(),
            radius - radiusDiff * progress,
            paint
        )
        canvas.restore()

        canvas.save()
        canvas.translate(-spread, 0f)
        canvas.drawCircle(
            bounds.exactCenterX(), bounds.exactCenterY(),
            radius - radiusDiff * progress,
            paint
        )
        canvas.restore()
    }

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        animator.followVisibility(visible)
        return changed
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
