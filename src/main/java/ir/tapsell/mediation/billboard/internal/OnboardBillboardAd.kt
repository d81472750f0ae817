/*
 * Onboard billboard ad that builds no layout of its own in onCreate. Drawing goes through
 * drawCurrentPage, and dismiss reports the ad id to the dismiss handler.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal class OnboardBillboardAd(ad: AdData, container: FrameLayout) :
    BillboardAdBase(ad, container) {

    override fun onCreate(context: Context) {
    }

    @Throws(IllegalAdStateException::class)
    override fun onDraw(context: Context) {
        drawCurrentPage()
    }

    override fun dismiss() {
        dismissHandler.notifyDestroy(ad.id)
    }
}
