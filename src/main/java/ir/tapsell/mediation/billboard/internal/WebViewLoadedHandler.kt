/*
 * Runs once the page has loaded. It logs the load with the element tag, sends the content through
 * the page's load command, signals that the element has appeared, and then animates the layout.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.WebView
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebViewLoadedHandler(
    private val billboard: WebViewBillboard,
    private val onAppeared: AppearedAction,
    private val layout: FrameLayout
) : (WebView) -> Unit {
    override fun invoke(it: WebView) {
        Tlog.debug(
            LogTags.BILLBOARD,
            LogTags.ELEMENT,
            "Webview loaded successfully",
            "ElementTag" to billboard.tag
        )
        billboard.webView?.execute("load", billboard.loadContent)
        onAppeared.invoke()
        layout.animateView(billboard.animation)
    }
}
