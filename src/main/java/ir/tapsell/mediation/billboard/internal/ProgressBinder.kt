package ir.tapsell.mediation.billboard.internal

internal class ProgressBinder(private val progressView: ProgressView) : (CountdownTimer) -> Unit {
    override fun invoke(progress: CountdownTimer) {
        with(progressView) {
            // Gives a percentage from 0 to 100. For example, 3000 of 12000 gives 25, and a total
            // of 0 gives 0.
            setProgress(
                if (progress.total > 0) (progress.elapsed * 100 / progress.total).toInt() else 0
            )
        }
    }
}
