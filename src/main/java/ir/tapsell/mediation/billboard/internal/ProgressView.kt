/*
 * A plain View that shows progress by making a horizontal or circular shape's drawable its
 * background. It pushes colors, visibility, fill and a normalized progress into that drawable.
 * Each setter calls update, except horizontal when its value is unchanged. update compares every
 * drawable property with the view's value and writes only those that differ. Switching horizontal
 * also replaces the shape before updating.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Color
import android.view.View

internal class ProgressView(context: Context) : View(context) {

    /**
     * Both branches set the same background, so the when only narrows the type before reaching
     * drawable.
     */
    private fun setType(shape: ProgressShape) {
        this.shape = shape
        when (shape) {
            is CircularShape -> {
                background = shape.drawable
            }

            is HorizontalShape -> {
                background = shape.drawable
            }
        }
    }

    fun update() {
        // Maps progress into 0..1 over min..max: with min 0, max 200 and progress 50 the result is
        // 0.25. If min equals max, the Float division gives NaN or infinity and does not throw.
        val progress = (this.progress - min) / (max - min)
        // Copying shape into a local val lets the smart cast hold inside each branch.
        when (val shape = shape) {
            is CircularShape -> {
                CircularColorProperty2(shape.drawable).also {
                    if (it.get() != progressColor) it.set(progressColor)
                }
                CircularTrackColorProperty(shape.drawable).also {
                    if (it.get() != trackColor) it.set(trackColor)
                }
                CircularVisibleProperty2(shape.drawable).also {
                    if (it.get() != visible) it.set(visible)
                }
                // Only the circular shape receives fill; the horizontal branch ignores it.
                CircularFillProperty(shape.drawable).also { if (it.get() != fill) it.set(fill) }
                CircularProgressProperty(shape.drawable).also {
                    if (it.get() != progress) it.set(progress)
                }
            }

            is HorizontalShape -> {
                HorizontalColorProperty2(shape.drawable).also {
                    if (it.get() != progressColor) it.set(progressColor)
                }
                HorizontalTrackColorProperty(shape.drawable).also {
                    if (it.get() != trackColor) it.set(trackColor)
                }
                HorizontalVisibleProperty2(shape.drawable).also {
                    if (it.get() != visible) it.set(visible)
                }
                HorizontalProgressProperty(shape.drawable).also {
                    if (it.get() != progress) it.set(progress)
                }
            }
        }
    }

    /**
     * Replaced only through setType, which the init block and the horizontal setter call.
     */
    var shape: ProgressShape = HorizontalShape()
    var horizontal: Boolean = true
        set(value) {
            // The early return stops an unchanged value from building a new shape and discarding
            // the current drawable state.
            if (field == value) return
            field = value
            // A fresh shape is created on each switch, and the update that follows copies every
            // current value into its drawable.
            setType(if (value) HorizontalShape() else CircularShape())
            update()
        }
    var progressColor: Int = Color.CYAN
        set(value) {
            field = value
            update()
        }
    var trackColor: Int = Color.WHITE
        set(value) {
            field = value
            update()
        }
    var max: Float = 100f
        set(value) {
            field = value
            update()
        }
    var progress: Float = 0f
        set(value) {
            field = value
            update()
        }
    var min: Float = 0f
        set(value) {
            field = value
            update()
        }
    var visible: Boolean = true
        set(value) {
            field = value
            update()
        }
    var fill: Boolean = false
        set(value) {
            field = value
            update()
        }

    /**
     * This runs after all property initializers. Initial values bypass the setters, so update is
     * not called here and the drawable keeps its own defaults until some property is set.
     */
    init {
        setType(HorizontalShape())
    }
}
