package textinput

/**
 * TextInputServiceAndroid's queued command (UiTaskRunnable kind 6). Its enum class is private to compose ui,
 * so it is named by its public supertype and its constants are the extensions in app.dispatch.UiTaskMembers.
 */
typealias InputCommand = Enum<*>
