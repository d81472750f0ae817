/*
 * Handles one JavaScript click on the UI executor. It logs the click on the CPU executor, parses
 * the click JSON with the bridge's adapter, and passes the result to the bridge's click handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ClickRunnable(
    private val jsInterface: BillboardJsInterface,
    private val onClickJson: String,
    private val elementId: String
) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ClickLogAction(elementId, onClickJson))
        val onClickInfo = jsInterface.onClick
        val onClick = jsInterface.onClickAdapter.fromJson(onClickJson)
            ?: throw TapsellException("Invalid value was received in webview ad on click info: $onClickJson")
        onClickInfo.invoke(onClick)
    }
}
