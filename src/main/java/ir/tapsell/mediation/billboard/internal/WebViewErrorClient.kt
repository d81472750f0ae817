/*
 * Reports page loads and main-frame failures for one BillboardWebView. onPageFinished passes the
 * constructor's webView to the callback. Network or HTTP errors for the main frame hide the view,
 * redraw it and pass a TapsellException to onError. Errors on subresources only reach the default
 * handlers.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ir.tapsell.mediation.core.internal.TapsellException

internal class WebViewErrorClient(
    private val webView: BillboardWebView,
    private val onError: (Throwable) -> Unit,
    private val onPageFinished: (BillboardWebView) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageFinished.invoke(webView)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            // GONE removes the view from layout as well as hiding it.
            webView.visibility = View.GONE
            webView.invalidate()
            onError(TapsellException("${error.description}: ${error.errorCode}"))
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request.isForMainFrame) {
            webView.visibility = View.GONE
            webView.invalidate()
            // The message joins the reason phrase and status code, for example Not Found: 404.
            onError(TapsellException("${errorResponse.reasonPhrase}: ${errorResponse.statusCode}"))
        }
    }
}
