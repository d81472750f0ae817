/*
 * Drawable that draws an animated spinning arc with round caps, and can optionally fill the
 * background. Two endless animators update the arc's angles and force a redraw on every frame.
 * ExpandAnimator scales the stroke width, and setting the visible property starts it.
 * Drawable.setVisible passes the new visibility on to both looping animators.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * A Drawable which is able to show a segmented arc formed out of circle (ie ring)
 */
internal class SpinnerDrawable : Drawable() {

    private var sweepAngle: Float = 0f
    private var rotation: Float = 0f
    private val expandAnimator = ExpandAnimator(DrawableInvalidateAction(this))
    private val animators = ArrayList<ValueAnimator>()
    /**
     * Packs width into the high 32 bits and height into the low 32 bits; for 108 px that is (108
     * shl 32) or 108, unpacked by the setBounds call in init.
     */
    val defaultSize = (DensityUtils2.dpToPx(36).toLong() shl Int.SIZE_BITS) or (DensityUtils2.dpToPx(36).toLong() and 0xFFFFFFFFL)
    var size: Long = defaultSize
    /**
     * Full stroke width is 4 dp in pixels, for example 12 px at density 3.
     */
    private val strokeBase = Resources.getSystem().displayMetrics.density * 4f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = strokeBase
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Separate from Drawable.setVisible; this drives the stroke expand animation.
     */
    var visible = true
        set(value) {
            field = value
            expandAnimator.animate(value)
        }
    var color = Color.BLACK
        set(value) {
            field = value
            paint.color = value
        }
    /**
     * Zero means no background fill, so the canvas is left untouched.
     */
    var backgroundColor = 0

    init {
        // One full turn every second at constant speed, restarting from 0.
        val rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { rotation ->
                this@SpinnerDrawable.rotation = rotation.animatedValue as Float
                invalidateSelf()
            }
        }
        rotationAnimator.start()
        animators.add(rotationAnimator)

        // Loops 20 to 300 every 1.8 s; its value is stored in sweepAngle.
        val trailingAnimator = ValueAnimator.ofFloat(20f, 300f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1800L
            addUpdateListener { startAngle ->
                sweepAngle = startAngle.animatedValue as Float
                invalidateSelf()
            }
        }
        trailingAnimator.start()
        animators.add(trailingAnimator)

        // Initial bounds start at the origin, with size taken from the packed default.
        setBounds(0, 0, (size shr Int.SIZE_BITS).toInt(), (size and 0xFFFFFFFFL).toInt())
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor)
        }

        // Integer division on the smaller side: a 108×100 bounds gives radius 50.
        val radius = min(bounds.width(), bounds.height()) / 2

        // With zero progress the stroke is zero and nothing is drawn.
        val adjustedStrokeWidth = strokeBase * expandAnimator.progress
        paint.strokeWidth = adjustedStrokeWidth
        if (paint.strokeWidth > 0) {
            // The oval is inset by half the stroke so the stroke stays inside bounds; with radius
            // 54 centred at 54 and a 12 px stroke, it spans 6 to 102.
            canvas.drawArc(
                (bounds.centerX() - radius) + paint.strokeWidth / 2,
                (bounds.centerY() - radius) + paint.strokeWidth / 2,
                bounds.centerX() + radius - paint.strokeWidth / 2,
                bounds.centerY() + radius - paint.strokeWidth / 2,
                sweepAngle,
                rotation,
                false,
                paint
            )
        }
    }

    /**
     * Alpha and color filters are ignored, so only color and the stroke settings change the paint.
     */
    override fun setAlpha(alpha: Int) {
        // Does nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Does nothing
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Each looping animator follows the new visibility; the expand animator is not touched here.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        animators.forEach { it.followVisibility(visible) }
        return changed
    }

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }
}
