package ir.tapsell.mediation.core.utils

/**
 * Scheduled by a throttling observer: runs the timer's tick for the tag it was started with.
 */
class ScheduledRetry(private val timer: PeriodicTimer, private val tag: String) : () -> Unit {
    override fun invoke() = timer.tick(tag)
}
