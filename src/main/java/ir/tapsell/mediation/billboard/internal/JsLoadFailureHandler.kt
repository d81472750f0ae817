/*
 * Turns a script load error into a billboard show failure and keeps the original throwable as the
 * cause.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class JsLoadFailureHandler(private val billboard: WebViewBillboard) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        billboard.onShowFailure(TapsellException("Javascript load failure", it))
    }
}
