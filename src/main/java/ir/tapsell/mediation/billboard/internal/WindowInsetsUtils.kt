/*
 * Keeps a FrameLayout clear of system bars by turning window insets into margins, but only if its
 * layout params are MarginLayoutParams. A display cutout is added only when it is non-empty and
 * the center of its top rect lies outside the middle fifth of the screen width. The insets are
 * then consumed, so children do not receive them.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.res.Resources
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

internal object WindowInsetsUtils {
    fun setupInsets(view: FrameLayout) {
        view.setOnApplyWindowInsetsListener { v, windowInsets ->
            var insetsType = WindowInsets.Type.systemBars()
            windowInsets.displayCutout?.let { cutout ->
                if (cutout.boundingRects.any { !it.isEmpty }) {
                    val deviceWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                    val cutOutLeft = cutout.boundingRectTop.exactCenterX()
                    // Example: width 1000 px and center 300 fall outside 400..600, so the cutout
                    // inset is added.
                    if (cutOutLeft !in (deviceWidth * 0.4f)..(deviceWidth * .6f)) {
                        insetsType =
                            insetsType or WindowInsets.Type.displayCutout()
                    }
                }
            }
            val insets = windowInsets.getInsets(
                insetsType
            )
            v.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.setMargins(
                        insets.left,
                        insets.top,
                        insets.right,
                        insets.bottom
                    )
                }
            }
            WindowInsets.CONSUMED
        }
    }
}
