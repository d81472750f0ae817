/*
 * Callback that asks a LoadingIndicatorDrawable to redraw itself.
 */
package ir.tapsell.mediation.billboard.internal

internal class ViewInvalidateAction(private val drawable: LoadingIndicatorDrawable) : () -> Unit {
    override fun invoke() {
        drawable.invalidateSelf()
    }
}
