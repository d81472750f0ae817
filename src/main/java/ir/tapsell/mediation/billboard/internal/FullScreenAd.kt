/*
 * Base for billboard ads shown in a separate fullscreen activity. Creation builds the page layout
 * and adds it to the container. Drawing stores a callback under the ad id on the router's tracker,
 * then launches the activity with the ad id as an extra. Dismissing finishes that activity when
 * one is attached.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

internal abstract class FullScreenAd(adData: AdData, layout: FrameLayout) :
	BillboardAdBase(adData, layout) {
	val stateTracker = component.getRouter()

	var activity: FullScreenAdActivity? = null

	override fun onCreate(context: Context) {
		val l = createLayout()
		pageLayout = l
		container.addView(l)
	}

	override fun onDraw(context: Context) {
		// The callback runs only when something later invokes it by ad id; it adds the current
		// page's elements, and adds the pause layout's elements to the dim overlay only if that
		// overlay already exists.
		stateTracker.callbacks[ad.id] = {
			val l = pageLayout
			if (l != null) {
				getCurrentPage()?.apply {
					adStateNotifierHolder.addElements(l, elements)
					val dim = containerManager
					val pl = pauseLayout
					val dimLayout = dim.layout
					if (dimLayout != null && pl != null) {
						dim.layoutDrawHelper.addElements(dimLayout, pl.elements)
					}
				}
			}
		}

		val e = "fullscreen-ad-id" to ad.id

		val intent = Intent(context, FullScreenAdActivity::class.java)
		intent.putExtra(e.first, e.second)
		// Android requires this flag when an activity is started from a context that is not an
		// activity.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

		context.startActivity(intent)
	}

	override fun dismiss() {
		// Does nothing when no activity has been attached.
		activity?.finishActivity()
	}
}
