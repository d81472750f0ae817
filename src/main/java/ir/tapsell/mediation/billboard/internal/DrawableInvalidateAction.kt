/*
 * Callback that asks a SpinnerDrawable to redraw itself; it is handed to that drawable's
 * ExpandAnimator.
 */
package ir.tapsell.mediation.billboard.internal

internal class DrawableInvalidateAction(private val drawable: SpinnerDrawable) : () -> Unit {
    override fun invoke() {
        drawable.invalidateSelf()
    }
}
