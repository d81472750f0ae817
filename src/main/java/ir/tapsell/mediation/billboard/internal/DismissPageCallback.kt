/*
 * When a page is dismissed, finds the active ad by id and shows its next page, or ends the ad once
 * every page has been shown.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ir.tapsell.mediation.core.internal.log.Tlog

internal class DismissPageCallback(
    private val context: OnboardAdContext,
) : (String) -> Unit {
    override fun invoke(adId: String) {
        // An unknown id throws the not-found exception tagged "PageDismiss".
        val ad = context.onboardAdsHolder.get(adId) ?: throw OnboardAdContext.notFoundException(context, "PageDismiss")
        if (ad.state != AdState.ACTIVE) {
            throw IllegalAdStateException("Received next page draw call for a ${ad.state} ad")
        }
        // All pages have been shown, so the ad itself is dismissed
        if (ad.ad.pages.size == ad.pageIndex) {
            Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad dismiss")
            ad.dismissHandler.pageStopRelay.accept(ad.ad.id)
            ad.dismiss()
        } else {
            // Before the last page, the current page is destroyed and the next one is laid out as
            // in drawCurrentPage. With 3 pages, dismisses at pageIndex 1 and 2 draw pages 2 and 3,
            // and the dismiss at 3 ends the ad.
            ad.getCurrentPage()?.destroy()
            ad.getNextPage()?.let {
                val pageLayout = ad.pageLayout
                pageLayout?.setBackgroundColor(it.backgroundColor)
                it.adStateNotifierHolder.layoutElements(pageLayout, it.elements)
                if (pageLayout != null) it.scheduleTriggers(pageLayout)
                it.scheduleComplete()
                it.scheduleShow()
            }
            ad.state = AdState.ACTIVE
        }
    }
}
