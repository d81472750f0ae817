/*
 * Smooths progress changes by animating a float from its current value to a new target over 800
 * ms. It calls updater on every frame so the caller can redraw from current.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

internal class ProgressAnimator(interpolator: TimeInterpolator, updater: () -> Unit) {
    var current = 0f
        private set
    private var target = 0f
    private val animator = ValueAnimator.ofFloat(1f).apply {
        duration = 800
        this.interpolator = interpolator
        addUpdateListener { animator ->
            current = animator.animatedValue as Float
            updater()
        }
    }

    /**
     * A repeated target is ignored. A new target cancels the running animation and restarts it
     * from current, for example from 0.3 mid-run toward 0.8, so the value never jumps.
     */
    fun animateTo(value: Float) {
        if (value == target) return
        target = value
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.setFloatValues(current, value)
        animator.start()
    }

}
