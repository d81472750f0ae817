/*
 * Converts a CountdownTimer into a percentage for ProgressView. A currentTime of 3,000 against an
 * endTime of 12,000 gives 25f, and an endTime of 0 or less gives 0f.
 */
package ir.tapsell.mediation.billboard.internal

internal class ProgressBinder(private val progressView: ProgressView) : (CountdownTimer) -> Unit {
    override fun invoke(progress: CountdownTimer) {
        with(progressView) {
            this.progress =
                if (progress.endTime > 0) (progress.currentTime * 100 / progress.endTime).toFloat() else 0f
        }
    }
}
