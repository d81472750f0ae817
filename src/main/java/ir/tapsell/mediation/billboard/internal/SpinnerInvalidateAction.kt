/*
 * Wraps a ProgressBarDrawable's invalidateSelf call as a no-argument function.
 */
package ir.tapsell.mediation.billboard.internal

internal class SpinnerInvalidateAction(private val drawable: ProgressBarDrawable) : () -> Unit {
    override fun invoke() = drawable.invalidateSelf()
}
