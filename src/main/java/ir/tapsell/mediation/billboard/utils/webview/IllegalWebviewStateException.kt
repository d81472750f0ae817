/*
 * Exception for a webview loader that reaches an invalid state, naming the step and the state.
 */
package ir.tapsell.mediation.billboard.utils.webview

import ir.tapsell.mediation.core.internal.TapsellException

internal class IllegalWebviewStateException(state: String, step: String) : TapsellException(
    "Invalid state in webView loader on $step: $state"
)
