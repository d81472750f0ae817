package actions

/** The deferred compose actions app.dispatch.UiTaskRunnable runs (kinds 7 and 8): plain function values. */
typealias ComposeAction = () -> Any?
