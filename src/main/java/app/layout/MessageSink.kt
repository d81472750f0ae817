package app.layout

/**
 * Takes a short message for the user; the history screen shows each one in its snackbar.
 */
fun interface MessageSink {
    suspend fun show(message: String)
}
