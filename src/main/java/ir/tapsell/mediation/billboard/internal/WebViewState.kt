package ir.tapsell.mediation.billboard.internal

/**
 * Load state of a WebViewController: IDLE until the page loads or fails, TERMINATED once it is
 * released.
 */
internal enum class WebViewState {
    IDLE, LOADED, FAILED, TERMINATED
}
