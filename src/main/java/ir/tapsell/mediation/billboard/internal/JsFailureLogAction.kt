/*
 * Logs a failure reported by the page's JavaScript as an error under the billboard and ad tags,
 * with the message attached.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class JsFailureLogAction(private val message: String) : () -> Unit {
    override fun invoke() {
        Tlog.error(
            LogTags.BILLBOARD,
            LogTags.AD,
            "Failure called from JS.",
            "Message" to message
        )
    }
}
