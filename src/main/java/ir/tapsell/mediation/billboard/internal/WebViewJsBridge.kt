/*
 * Receives calls from the playable page under the name JSInterface. A click becomes IntentData for
 * onStartIntent, close calls onClose, and isReady calls onPlayableReady. Click and close are moved
 * to the UI executor. The readiness call runs on the CPU executor instead, so the receiver must
 * move its own work to the UI thread.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

internal class WebViewJsBridge(private val onStartIntent: (IntentData) -> Unit,
                               private val onClose: () -> Unit,
                               private val onPlayableReady: () -> Unit) : JsBridge2 {
    override val name: String
        get() = "JSInterface"

    @JavascriptInterface
    fun startIntent(actionType: String, uri: String, isService: String, requestCode: String, extra: String?) {
        uiExecutor {
            Tlog.trace(LogTags.BILLBOARD,
                    "Webview ad was clicked.",
                    "ActionType" to actionType, "URI" to uri)
            onStartIntent.invoke(IntentData(actionType, uri, isService, requestCode, extra))
        }
    }

    @JavascriptInterface
    fun close() {
        uiExecutor {
            // Close is logged with the WEBVIEW tag as well, which the click log lacks.
            Tlog.trace(LogTags.BILLBOARD, LogTags.WEBVIEW, "Webview was closed successfully.")
            onClose()
        }
    }

    @JavascriptInterface
    fun isReady() {
        cpuExecutor {
            Tlog.trace(LogTags.BILLBOARD, LogTags.WEBVIEW, "Webview playable is ready.")
            onPlayableReady()
        }
    }
}
