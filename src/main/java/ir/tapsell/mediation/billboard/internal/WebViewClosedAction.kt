/*
 * Handles a closed web view by logging a trace and passing the close on to the JS bridge's
 * onClose.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebViewClosedAction(private val jsBridge: JsBridge) : () -> Unit {
	override fun invoke() {
		Tlog.trace(
			LogTags.BILLBOARD, LogTags.WEBVIEW,
			"Webview was closed successfully."
		)

		jsBridge.onClose()
	}
}
