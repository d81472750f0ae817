/*
 * Hands each WebView console message to cpuExecutor as a ConsoleLogAction, then returns the
 * default handler's result.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class LoggingChromeClient(private val webView: BillboardWebView) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        cpuExecutor(ConsoleLogAction(consoleMessage))
        return super.onConsoleMessage(consoleMessage)
    }
}
