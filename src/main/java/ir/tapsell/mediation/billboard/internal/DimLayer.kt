/*
 * Shows a dimming overlay above an ad's content, with the pause layout's elements placed on it.
 * The first call builds the overlay, colours it from the dim level, adds it to the container and
 * lays out the elements. Later calls make the stored overlay visible again and replay each
 * element's appear.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.math.roundToInt

internal class DimLayer(private val context: Context, val layoutDrawHelper: AdElementLayouter) {
	var layout: ConstraintLayout? = null

	fun show(pauseLayout: PauseLayout, container: ConstraintLayout) {
		val l = layout
		if (l != null) {
			l.visibility = View.VISIBLE
			pauseLayout.elements.forEach {
				it.appear(context)
			}
		} else {
			val dimLayout = ConstraintLayout(context)
			dimLayout.id = View.generateViewId()

			val color = pauseLayout.windowDimLevel
			// For a dim level of 0.05, 0.05 * 255 = 12.75 rounds to 13, hex "d", padded to "0d",
			// giving "#0d000000"; a string that fails to parse falls back to gray.
			val dim = try {
				// Black background whose alpha is the dim level, falling back to half opacity
				val str = "#" + Integer.toHexString(
					((if (color in 0.0..1.0) color else 0.5f) * 255).roundToInt()
				).padStart(2, '0') + "000000"

				Color.parseColor(str)
			} catch (e: IllegalArgumentException) {
				Tlog.error(
					LogTag.T_UTILS,
					"Error trying to parse dim background color",
					e
				)
				Color.GRAY
			}

			dimLayout.setBackgroundColor(dim)
			// The elevation keeps the overlay drawn above sibling views that have a lower
			// elevation in the container.
			dimLayout.elevation = 25f

			// Storing the layout sends the next show call down the reuse branch instead of adding
			// a second overlay.
			layout = dimLayout

			container.addView(dimLayout, ConstraintLayout.LayoutParams(-1, -1))
			layoutDrawHelper.layoutElements(dimLayout, pauseLayout.elements)
		}
	}
}
