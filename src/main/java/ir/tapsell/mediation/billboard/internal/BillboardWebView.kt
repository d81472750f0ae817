/*
 * Builds a full-size, centered WebView with JavaScript on and scrollbars hidden. It routes page
 * console output to LoggingChromeClient. Callers run JavaScript functions by name through execute,
 * which quotes each string argument with JsArgumentQuoter before evaluating the call.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.Gravity
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

internal class BillboardWebView(context: Context) : WebView(context) {
    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        settings.javaScriptEnabled = true
        webChromeClient = LoggingChromeClient(this)
        // Passing true also drops disk-cached files, so each instance starts without stored
        // resources.
        clearCache(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        configureTouch()

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    // Disables direct interaction; every touch is reported as a click
    private fun configureTouch() {
        isClickable = false
        isEnabled = false
        isLongClickable = false
        // Returning true marks every long click as handled.
        setOnLongClickListener { true }
        setOnClickListener { }
        setOnTouchListener { v, event ->
            this.performClick()
            true
        }
    }

    // Calls the JavaScript function with each argument quoted as a template literal
    fun execute(name: String, vararg params: String) {
        // Example: execute("show", "a", "b`c") builds show(`a`,`b\`c`); and with no params it
        // builds show();
        val jsParams = params.joinToString(
            prefix = "$name(",
            separator = ",",
            postfix = ");",
            transform = {
                JsArgumentQuoter(it)
            }
        )
        // The null callback discards whatever the script returns.
        evaluateJavascript(jsParams, null)
    }
}
