package errors

/** The shrunk holder of compose's illegal-state helper, as app.dispatch.UiTaskRunnable calls it. */
object ImageKt {
    /** Throws IllegalStateException with [message]. */
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
