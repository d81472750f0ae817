/*
 * Element that shows web content inside a plain FrameLayout. On appear it builds a web view into
 * that frame, with a JS bridge for clicks and page dismissal, and loads the URL. Once the page
 * loads, it sends the impression, the content and a displayed check, reports the element as
 * appeared and animates it. A load error or a missing frame is reported as a show failure. Release
 * terminates the controller.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog

internal class WebViewAd(
	params: WebViewElementCommonParams,
	val loadUrl: String,
	val loadContent: String
) :
	WebViewElement(params) {
	var controller: WebViewController? = null

	override fun createView(context: Context): View {
		return FrameLayout(context)
	}

	override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {}

	override fun hide() {}

	override fun appear(context: Context, onAppeared: AppearedAction) {
		val l = view

		if (l is FrameLayout) {
			val builder = WebViewBuilder(context)
			// The bridge forwards clicks to the element's click handling, and forwards close
			// requests as a page dismiss for this ad.
			builder.jsBridge = JsBridge(
				{ handleClick(context) },
				{ adActions.notifyPageDismiss(adId) }
			)
			builder.container = l
			builder.onError = {
				onShowFailure(TapsellException("Javascript load failure", it))
			}
			// The lambda reads the controller field, which is assigned below before load is
			// called, so these calls reach the new controller.
			builder.onLoad = {
				Tlog.debug(
					LogTags.BILLBOARD, LogTags.WEBVIEW,
					"Webview loaded successfully", "ElementTag" to tag
				)

				controller?.execute("Controller.impression")
				controller?.execute("load", loadContent)
				onAppeared()
				l.animateView(animation)
				controller?.execute("Controller.isDisplayed")
			}

			val controller = WebViewController(builder)
			this.controller = controller

			controller.load(loadUrl)
		} else {
			onShowFailure(TapsellException("View not created on `Appear` call."))
		}
	}

	override fun resume() {
	}

	override fun pause() {
	}

	override fun release() {
		controller?.terminate()
		// Clearing the field makes a repeated release a no-op.
		controller = null
	}
}
