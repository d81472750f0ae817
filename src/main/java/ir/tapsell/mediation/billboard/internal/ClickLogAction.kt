/*
 * Writes a trace log entry for a clicked ad element, with its element id and raw click JSON as
 * fields.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class ClickLogAction(
    private val elementId: String,
    private val onClick: String
) : () -> Unit {
    override fun invoke() {
        Tlog.trace(
            LogTags.BILLBOARD,
            "Webview ad element was clicked.",
            "ElementId" to elementId,
            "OnClick" to onClick
        )
    }
}
