/*
 * Receives calls from the ad page's JavaScript and passes each one to an executor. A successful
 * show is only logged, on the CPU executor. Show failures and element clicks are wrapped in
 * runnables for the UI executor, and those runnables read the handlers and the click adapter back
 * from this bridge.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardJsInterface(
    val onClick: ClickHandler,
    val onFailure: ShowFailureHandler
) : JsBridge2 {

    val onClickAdapter: JsonAdapter<OnClick> by lazy(OnClickAdapterProvider)

    override val name: String get() = "BillboardJSInterface"

    @JavascriptInterface
    fun onAdShowSuccess() {
        cpuExecutor(ShownLogAction)
    }

    @JavascriptInterface
    fun onAdShowFailure(message: String) {
        uiExecutor(ShowFailureRunnable(this, message))
    }

    @JavascriptInterface
    fun click(elementId: String, onClick: String) {
        uiExecutor(ClickRunnable(this, onClick, elementId))
    }
}
