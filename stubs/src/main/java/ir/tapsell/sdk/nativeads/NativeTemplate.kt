// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): the view ids of a native ad
// template, and how a filled ad's text goes into them.
package ir.tapsell.sdk.nativeads

import android.view.View
import android.widget.TextView
import ir.tapsell.sdk.StandInAd

internal class NativeTemplateIds {
    var template = 0
    var logo = 0
    var title = 0
    var description = 0
    var callToAction = 0
    var sponsored = 0
    var banner = 0
    var video = 0

    /** Writes the ad's text into the template's views; a tap on any of them is the ad's click. */
    fun bind(root: View, ad: StandInAd, onClick: () -> Unit) {
        listOf(title to ad.title, description to ad.description, callToAction to ad.callToAction,
            sponsored to "Ad").forEach { (id, text) ->
            root.findViewById<TextView>(id)?.let { view ->
                view.text = text
                view.setOnClickListener { onClick() }
            }
        }
        listOf(logo, banner, video).forEach { id ->
            root.findViewById<View>(id)?.setOnClickListener { onClick() }
        }
    }
}
