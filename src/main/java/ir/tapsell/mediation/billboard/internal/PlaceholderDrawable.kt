/*
 * Draws a named icon as a placeholder, optionally over a solid background color. The icon is
 * loaded once and starts at its intrinsic size, and its bounds then follow this drawable's bounds.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

internal class PlaceholderDrawable(context: Context, name: String) : Drawable() {
    val drawable: Drawable = IconLoader.loadIcon(context, name).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    var backgroundColor = 0
    // Intrinsic width in the high 32 bits, intrinsic height in the low 32 bits
    val size = (drawable.intrinsicWidth.toLong() shl 32) or (drawable.intrinsicHeight.toLong() and 0xFFFFFFFF)

    init {
        // Unpacking size gives the icon's intrinsic width and height, so the placeholder starts at
        // the icon's own size.
        setBounds(0, 0, (size shr 32).toInt(), (size and 0xFFFFFFFF).toInt())
    }

    override fun draw(canvas: Canvas) {
        // Zero, the default, means no background fill, so a fully transparent color also skips the
        // fill.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor)
        }
        drawable.draw(canvas)
    }

    public override fun onBoundsChange(bounds: Rect) {
        // Copying the bounds makes the icon stretch to whatever area the placeholder is given.
        drawable.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
