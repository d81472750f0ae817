/*
 * Drives one web view through a single lifecycle. load creates the view on the UI thread, and the
 * first load or error callback moves the state out of IDLE. execute runs functions only after the
 * page has loaded, and terminate tears everything down. Calls made in the wrong state are reported
 * through onError rather than thrown.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.internal.WebViewState.FAILED
import ir.tapsell.mediation.billboard.internal.WebViewState.IDLE
import ir.tapsell.mediation.billboard.internal.WebViewState.LOADED
import ir.tapsell.mediation.billboard.internal.WebViewState.TERMINATED
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException
import ir.tapsell.mediation.core.internal.uiExecutor

internal class WebViewController(builder: WebViewBuilder) {
    var webView: BillboardWebView? = null
    var state = IDLE
    var context: Context? = builder.context
    var jsBridge: JsBridge2? = builder.jsBridge
    var onLoad: ((BillboardWebView) -> Unit)? = builder.onLoad
    var onError: ((Throwable) -> Unit)? = builder.onError
    var container: FrameLayout? = builder.container
    val visibility: Visibility2 = builder.visibility

    // Only the first load result counts; later callbacks are ignored
    val loadedHandler: (BillboardWebView) -> Unit = {
        if (state == IDLE) {
            state = LOADED
            webView = it
            // The view is attached only when a container was given; otherwise the caller gets it
            // only through onLoad.
            container?.also { cnt ->
                uiExecutor {
                    webView?.visibility = View.VISIBLE
                    webView?.invalidate()
                    cnt.addView(webView)
                }
            }
            onLoad?.invoke(it)
        }
    }
    val errorHandler: (Throwable) -> Unit = {
        if (state == IDLE) {
            state = FAILED
            uiExecutor { webView?.run { visibility = View.GONE; invalidate() } }
            onError?.invoke(it)
        }
    }

    fun load(url: String) {
        // A second load, or a load after failure or termination, is refused through onError.
        if (state != IDLE) {
            onError?.invoke(IllegalWebviewStateException(state.name, "load"))
            return
        }
        context?.run {
            uiExecutor {
                // The view is created inside the UI task, but webView is assigned only in
                // loadedHandler once the page loads.
                BillboardWebView(this).apply {
                    jsBridge?.also { addJavascriptInterface(it, it.name) }
                    webViewClient = WebViewErrorClient(this, errorHandler, loadedHandler)
                    setVisibility(this@WebViewController.visibility.toViewVisibility())
                    loadUrl(url)
                }
            }
        }
    }

    fun execute(fName: String, vararg params: String) {
        // webView stays null until the page loads, so execution before then is refused.
        if (state != LOADED) {
            onError?.invoke(IllegalWebviewStateException(state.name, "function execution"))
            return
        }
        webView?.execute(fName, *params)
    }

    fun terminate() {
        // These are captured first because the fields are cleared below, before the queued UI task
        // runs.
        val wv = webView
        val cnt = container
        wv?.also { uiExecutor { cnt?.removeView(it); it.destroy() } }
        // TERMINATED turns late load or error callbacks into no-ops and blocks later load or
        // execute calls. Clearing the fields releases the context, bridge and callbacks.
        state = TERMINATED
        context = null
        webView = null
        jsBridge = null
        onLoad = null
        onError = null
        container = null
    }
}
