package ir.tapsell.mediation.billboard

import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import java.io.File

/**
 * Robolectric's WebView with a record of the pages loaded and of every script the SDK evaluates
 * (a real WebView throws when called off its own thread, so such calls are marked).
 */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @RealObject lateinit var real: WebView

    @Implementation
    override fun loadUrl(url: String) {
        pages += real
        super.loadUrl(url)
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        calls += if (Looper.myLooper() == Looper.getMainLooper()) script else "off the main thread: $script"
        super.evaluateJavascript(script, callback)
    }

    companion object {
        val pages = java.util.concurrent.CopyOnWriteArrayList<WebView>()
        val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
    }
}

/**
 * The ad of stubs/data/billboard/ad-webview.json (one page: a web view element in each mode and a
 * mute button) shown through the full-screen activity. The page's side is played by the test: it
 * finishes loading a web view through the view's client and calls the JavaScript interfaces the
 * SDK adds, as the page's script would.
 */
@Config(shadows = [RecordingWebView::class])
abstract class WebViewAdTestBase : TimedAdTestBase() {
    fun showWebViewAd() {
        showRewarded(File("../stubs/data/billboard/ad-webview.json").readText(), timersOnLooper = false)
        waitFor({ RecordingWebView.pages }) { RecordingWebView.pages.size == 3 }
    }

    /** The web view loading the page of this name (served under media/). */
    fun page(name: String): WebView = RecordingWebView.pages.single { shadowOf(it).lastLoadedUrl == "${serve.baseUrl}media/$name" }

    fun finishLoading(view: WebView) {
        shadowOf(view).webViewClient.onPageFinished(view, shadowOf(view).lastLoadedUrl)
        idleFor(10)
    }

    fun bridge(view: WebView, name: String): Any = shadowOf(view).getJavascriptInterface(name)!!

    /** Calls the bridge's method as the page's script does, off the main thread, and lets what it posts run. */
    fun callFromPage(bridge: Any, method: String, vararg args: String?) {
        val m = bridge.javaClass.methods.single { it.name == method }
        Thread { m.invoke(bridge, *args) }.apply { start(); join() }
        idleFor(10)
    }
}

/** BILLBOARD: content, pause, resume and mute reach the page's functions; its click opens the element's URL. */
@RunWith(RobolectricTestRunner::class)
class BillboardWebViewTest : WebViewAdTestBase() {
    @Test
    fun billboardPageGetsContentPauseResumeAndMuteAndItsClickOpensTheUrl() {
        showWebViewAd()
        val view = page("bb.html")
        assertFalse(appeared("bb"))
        finishLoading(view)
        assertTrue(appeared("bb") && view.isShown)
        controller.pause()
        controller.resume()
        find(content, "Mute")!!.performClick()
        assertEquals(listOf("load(`{\"title\": \\`Hi\\`}`);", "pause();", "resume();", "toggleMuteState();"), RecordingWebView.calls)
        shadowOf(app).clearNextStartedActivities()
        callFromPage(bridge(view, "BillboardJSInterface"), "click", "cta", "{\"type\":\"EXTERNAL\",\"url\":\"x\"}")
        waitFor({ events }) { events.contains("clicked") }
        assertEquals("${serve.baseUrl}landing/bb", shadowOf(app).nextStartedActivity.dataString)
    }
}

/** LEGACY_PLAY_BANNER: impression, content and the displayed notice on load; startIntent opens the element's URL, close ends the page. */
@RunWith(RobolectricTestRunner::class)
class BillboardWebViewLegacyTest : WebViewAdTestBase() {
    @Test
    fun legacyPageIsToldOfImpressionAndDisplayAndItsStartIntentAndCloseWork() {
        showWebViewAd()
        val view = page("legacy.html")
        finishLoading(view)
        assertTrue(appeared("legacy"))
        assertEquals(listOf("Controller.impression();", "load(`banner`);", "Controller.isDisplayed();"), RecordingWebView.calls)
        shadowOf(app).clearNextStartedActivities()
        callFromPage(bridge(view, "JSInterface"), "startIntent", "android.intent.action.VIEW", "https://example.org/x", "false", "0", null)
        waitFor({ events }) { events.contains("clicked") }
        assertEquals("${serve.baseUrl}landing/legacy", shadowOf(app).nextStartedActivity.dataString)
        callFromPage(bridge(view, "JSInterface"), "close")
        waitFor({ events }) { events.any { it.startsWith("closed") } }
        assertTrue(controller.get().isFinishing)
    }
}

/**
 * PLAYABLE: started once the page says it is ready (on the main thread, as a WebView needs), then
 * paused and resumed with the activity; its startIntent and close work as the legacy page's.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardWebViewPlayableTest : WebViewAdTestBase() {
    @Test
    fun playablePageStartsWhenReadyAndFollowsPauseAndResume() {
        showWebViewAd()
        val view = page("play.html")
        finishLoading(view)
        assertTrue(appeared("play"))
        assertEquals(emptyList<String>(), RecordingWebView.calls)
        callFromPage(bridge(view, "JSInterface"), "isReady")
        waitFor({ RecordingWebView.calls }) { RecordingWebView.calls.isNotEmpty() }
        controller.pause()
        controller.resume()
        assertEquals(listOf("Controller.start();", "Controller.pause();", "Controller.resume();"), RecordingWebView.calls)
        shadowOf(app).clearNextStartedActivities()
        callFromPage(bridge(view, "JSInterface"), "startIntent", "android.intent.action.VIEW", "https://example.org/x", "false", "0", null)
        assertEquals("${serve.baseUrl}landing/play", shadowOf(app).nextStartedActivity.dataString)
        callFromPage(bridge(view, "JSInterface"), "close")
        waitFor({ events }) { events.any { it.startsWith("closed") } }
    }
}

/**
 * A page's failure: an optional element whose page reports a show failure is taken down and the ad
 * goes on; a mandatory element whose page fails to load fails the ad.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardWebViewFailureTest : WebViewAdTestBase() {
    @Test
    fun failingPagesTakeDownTheirElementOrTheAd() {
        showWebViewAd()
        val bb = page("bb.html")
        finishLoading(bb)
        callFromPage(bridge(bb, "BillboardJSInterface"), "onAdShowFailure", "no fill")
        assertFalse(appeared("bb"))
        assertEquals(emptyList<String>(), events.filter { it.startsWith("failed") })
        val play = page("play.html")
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(shadowOf(play).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(play).webViewClient.onReceivedHttpError(play, request,
            WebResourceResponse("text/html", "utf-8", 500, "Server Error", emptyMap(), null))
        waitFor({ events }) { events.any { it.startsWith("failed") } }
        assertFalse(appeared("play"))
    }
}
