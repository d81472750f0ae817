/*
 * Sends a mute toggle to the page; this does nothing while no web view exists.
 */
package ir.tapsell.mediation.billboard.internal

internal class MuteToggleAction(private val billboard: WebViewBillboard) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        billboard.webView?.execute("toggleMuteState")
    }
}
