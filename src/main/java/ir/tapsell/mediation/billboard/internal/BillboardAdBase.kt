/*
 * Holds the state that billboard ads share: the ad data, its container, a lifecycle state and a
 * page cursor. Subclasses build pageLayout in onCreate and call drawCurrentPage from onDraw. That
 * call takes the first page, lays out its elements, schedules its triggers and marks the ad
 * ACTIVE. DismissPageCallback moves on to later pages with the same getCurrentPage and getNextPage
 * pair.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog

internal abstract class BillboardAdBase(val ad: AdData, val container: FrameLayout) {
    /**
     * Construction throws TapsellException when no billboard component is registered.
     */
    val component = TapsellInternals.getComponent(BillboardComponent::class.java)
        ?: throw TapsellException("Unable to find billboard component in onboard ad")
    val dismissHandler = (component as BillboardComponent).getActions()
    var state = AdState.INITIATED
    var pageLayout: ConstraintLayout? = null
    /**
     * Counts the pages drawn so far, so the current page is pages[pageIndex - 1], and 0 means none
     * has been drawn.
     */
    var pageIndex: Int = 0

    abstract fun onCreate(context: Context)

    fun createLayout(): ConstraintLayout {
        val adLayout = ConstraintLayout(container.context)
        adLayout.id = View.generateViewId()
        adLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return adLayout
    }

    fun getCurrentPage(): BillboardAdPage? {
        return if (pageIndex > 0) {
            ad.pages[pageIndex - 1]
        } else {
            null
        }
    }

    fun getNextPage(): BillboardAdPage? {
        return if (pageIndex < ad.pages.size) {
            // The post-increment returns the page at the old index and then advances. With 3
            // pages, the first call returns pages[0] and sets pageIndex to 1, and once pageIndex
            // is 3 this returns null.
            ad.pages[pageIndex++]
        } else {
            null
        }
    }

    @Throws(IllegalAdStateException::class)
    abstract fun onDraw(context: Context)

    @Throws(IllegalAdStateException::class)
    fun drawCurrentPage() {
        // Only an INITIATED ad can be drawn here, so a second call after the first page is shown
        // throws.
        if (state != AdState.INITIATED) {
            throw IllegalAdStateException("Received draw call for a $state ad")
        }
        val page = getNextPage()
        if (page != null) {
            pageLayout?.setBackgroundColor(page.backgroundColor)
            page.adStateNotifierHolder.layoutElements(pageLayout, page.elements)
            pageLayout?.let { page.scheduleTriggers(it) }
            page.scheduleComplete()
            page.scheduleShow()
            state = AdState.ACTIVE
        } else {
            Tlog.error(
                LogTags.BILLBOARD,
                LogTags.AD,
                "Received draw call but no page was found"
            )
            dismiss()
        }
    }

    abstract fun dismiss()

    fun logInvalidState(adId: String) {
        Tlog.warn(
            LogTags.BILLBOARD,
            LogTags.AD,
            "Ad `$adId` was called with an invalid state",
            "State" to state.name
        )
    }
}
