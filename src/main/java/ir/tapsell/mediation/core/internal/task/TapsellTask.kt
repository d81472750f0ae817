package ir.tapsell.mediation.core.internal.task

import androidx.work.WorkerParameters

/**
 * A WorkManager worker of the SDK, scheduled through [TaskScheduler].
 */
interface TapsellTask {
    val taskName: String
    val workerParams: WorkerParameters
}
