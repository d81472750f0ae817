/*
 * Drives a 400 ms linear progress value between 1 (expanded) and 0 (collapsed), storing each
 * frame's value in progress before calling updater; animate ignores requests that match expanded.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

internal class ExpandAnimator(
    updater: () -> Unit
) {
    val animator: ValueAnimator = ValueAnimator.ofFloat(1f).apply {
        duration = 400
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            updater()
        }
    }
    var expanded = true
    var progress = 1f

    fun animate(expand: Boolean) {
        if (expanded == expand) return
        expanded = expand
        // From the initial state, animate(false) runs 1 to 0, leaving progress near 0.5 at 200 ms.
        animator.setFloatValues(*if (expand) floatArrayOf(0f, 1f) else floatArrayOf(1f, 0f))
        animator.start()
    }
}

/** Keeps an endless animator to its drawable's visibility: hiding cancels it, showing starts it again. */
internal fun ValueAnimator.followVisibility(visible: Boolean) {
    if (visible) {
        if (!isStarted) start()
    } else {
        cancel()
    }
}
