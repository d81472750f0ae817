package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.core.appStatus
import ir.tapsell.mediation.tasks.DefaultWaterfallsTaskOptions

/**
 * No operation if the app is disabled or a waterfall is already cached for any zone.
 */
internal class ScheduleWaterfallFetchAction(
    private val provider: WaterfallProvider
): () -> Unit {
    override fun invoke() {
        // Kotlin's `and` evaluates both sides, so waterfalls is read even when the app is
        // disabled.
        if (!provider.tapsellConfig.appStatus
                .isDisabled() and provider.waterfalls.isEmpty())
                    provider.scheduler
                        .scheduleTask(DefaultWaterfallsTaskOptions)
    }
}
