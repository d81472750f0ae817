package back

/** The dialog whose back fallback app.dispatch.UiTaskRunnable kind 11 runs. */
typealias BackCallbackHelper = androidx.activity.ComponentDialog
