/*
 * A view whose background is one of two animated loading drawables, a spinner or a horizontal bar,
 * chosen by horizontal. The color and visible fields live here, and updateStyle pushes them into
 * whichever drawable is current, writing only values that differ. Switching type builds a fresh
 * style, so both values must be applied to it again.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Color
import android.view.View

internal class LoadingView(context: Context) : View(context) {
    var horizontal: Boolean = false
        set(value) {
            // An unchanged value returns early, so the current drawable is not replaced.
            if (field == value) return
            field = value
            setType(if (value) HorizontalBackground() else CircularBackground())
            updateStyle()
        }
    var style: BackgroundStyle = CircularBackground()
        private set

    /**
     * Installs the default spinner as the background during construction.
     */
    init {
        setType(style)
    }

    private fun setType(type: BackgroundStyle) {
        style = type
        // The replaced drawable is hidden, which stops its endless animators.
        background?.setVisible(false, false)
        background = when (type) {
            is CircularBackground -> type.background
            is HorizontalBackground -> type.background
        }
    }

    var color: Int = Color.BLACK
        set(value) {
            field = value
            updateStyle()
        }
    var visible: Boolean = true
        set(value) {
            field = value
            updateStyle()
        }

    private fun updateStyle() {
        // A local copy of style lets the when smart-cast it.
        when (val type = style) {
            is CircularBackground -> {
                CircularColorProperty(type.background).run {
                    // Skips the write when the value already matches, which avoids a needless
                    // invalidate or a restart of the expand animation.
                    if (get() != color) set(color)
                }
                CircularVisibleProperty(type.background).run {
                    if (get() != visible) set(visible)
                }
            }

            is HorizontalBackground -> {
                HorizontalColorProperty(type.background).run {
                    if (get() != color) set(color)
                }
                HorizontalVisibleProperty(type.background).run {
                    if (get() != visible) set(visible)
                }
            }
        }
    }
}
