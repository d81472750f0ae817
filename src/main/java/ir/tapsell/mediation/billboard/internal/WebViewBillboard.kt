/*
 * Shows an ad element as a web page inside a plain frame layout. On appear, it builds a
 * WebViewController whose JavaScript bridge, error handler and load handler all point back to this
 * billboard, then loads the URL. The content is sent to the page only after loading finishes.
 * Pause, resume and mute are forwarded as script commands while a controller exists, and release
 * terminates that controller.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.core.internal.TapsellException

internal class WebViewBillboard(
    params: WebViewElementCommonParams,
    val loadUrl: String,
    val loadContent: String
) : WebViewElement(params) {

    /**
     * This is null before appear and after release, so every script call on it uses a safe call.
     */
    var webView: WebViewController? = null

    init {
        // Creates the shared registry on first use, then listens for mute toggles of this ad
        if (AdRelayRegistryProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            AdRelayRegistryProvider.instance =
                AdRelayRegistry(AdActionsHolder.instance!!)
        }
        AdRelayRegistryProvider.instance!!.addAction(adId, MuteToggleAction(this))
    }

    override fun createView(context: Context): View = FrameLayout(context)

    override fun pause() {
        webView?.execute("pause")
    }

    override fun resume() {
        webView?.execute("resume")
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // Nothing to apply for this element
    }

    override fun appear(context: Context, onAppeared: AppearedAction) {
        val itemView = this.view
        // The view comes from createView, which returns a FrameLayout; any other view is reported
        // as a show failure.
        if (itemView is FrameLayout) {
            webView = WebViewController(WebViewBuilder(context).apply {
                jsBridge = BillboardJsInterface(
                    onClick = ClickHandler(this@WebViewBillboard, context),
                    onFailure = ShowFailureHandler(this@WebViewBillboard)
                )
                container = itemView
                onError = JsLoadFailureHandler(this@WebViewBillboard)
                onLoad = WebViewLoadedHandler(this@WebViewBillboard, onAppeared, itemView)
            }).apply { load(this@WebViewBillboard.loadUrl) }
        } else {
            onShowFailure(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun hide() {
        // Nothing to do for this element
    }

    override fun release() {
        webView?.terminate()
        // Cleared so that later pause, resume or mute calls do nothing.
        webView = null
    }
}
