package back

/**
 * ComponentActivity's fully-drawn executor (UiTaskRunnable kind 10). Its class is private to activity, so
 * it is named by its public supertype.
 */
typealias DelayedRunnable = java.util.concurrent.Executor
