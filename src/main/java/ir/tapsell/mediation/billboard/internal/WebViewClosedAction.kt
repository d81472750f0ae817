package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebViewClosedAction(private val jsBridge: JsBridge) : () -> Unit {
	/**
	 * Logs first, then forwards the close to the bridge.
	 */
	override fun invoke() {
		Tlog.trace(
			LogTags.tag, LogTags.closeTag,
			"Webview was closed successfully."
		)

		jsBridge.onClose()
	}
}
