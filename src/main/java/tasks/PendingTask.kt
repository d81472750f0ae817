package tasks

/** The WorkManager worker whose constrained work UiTaskRunnable kind 4 starts. */
typealias PendingTask = androidx.work.impl.workers.ConstraintTrackingWorker
