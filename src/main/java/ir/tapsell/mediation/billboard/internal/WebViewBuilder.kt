/*
 * Collects the context, bridge, callbacks and container that WebViewController copies when it is
 * built; visibility is fixed at GONE.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.internal.Visibility2.GONE

internal class WebViewBuilder(val context: Context) {
    var jsBridge: JsBridge2? = null
    var onLoad: ((BillboardWebView) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    var container: FrameLayout? = null
    val visibility: Visibility2 = GONE
}
