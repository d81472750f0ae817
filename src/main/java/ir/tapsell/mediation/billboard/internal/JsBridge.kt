/*
 * Exposes callbacks to page JavaScript under the name JSInterface. WebView calls these methods on
 * a background thread, so each one is moved to the UI executor. There, startIntent logs the click
 * and packs its five arguments into IntentData for onStartIntent.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

internal class JsBridge(
    private val onStartIntent: (IntentData) -> Unit,
    val onClose: () -> Unit,
) : JsBridge2 {
    override val name: String
        get() = "JSInterface"

    @JavascriptInterface
    fun startIntent(actionType: String, uri: String, isService: String, requestCode: String, extra: String?) {
        uiExecutor {
            Tlog.trace(
                LogTags.BILLBOARD,
                "Webview ad was clicked.",
                "ActionType" to actionType, "URI" to uri
            )
            onStartIntent(IntentData(actionType, uri, isService, requestCode, extra))
        }
    }

    /**
     * Unlike startIntent, close does not log before calling onClose.
     */
    @JavascriptInterface
    fun close() {
        uiExecutor {
            onClose()
        }
    }
}
