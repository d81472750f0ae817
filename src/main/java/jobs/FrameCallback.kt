package jobs

/** The coroutine job UiTaskRunnable kind 5 cancels. */
typealias FrameCallback = kotlinx.coroutines.Job
