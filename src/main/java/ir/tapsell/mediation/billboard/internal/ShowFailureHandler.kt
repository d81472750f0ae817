/*
 * Wraps a JavaScript failure message in an exception and reports it to the billboard as a show
 * failure.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class ShowFailureHandler(private val billboard: WebViewBillboard) : (String) -> Unit {
    override fun invoke(it: String) {
        billboard.onShowFailure(TapsellException("Webview ad show failure: $it"))
    }
}
