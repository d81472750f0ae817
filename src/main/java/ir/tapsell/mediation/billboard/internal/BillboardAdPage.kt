/*
 * Models one billboard ad page and drives its timed behaviour through a TriggerScheduler.
 * scheduleShow arms an optional dismiss, scheduleComplete marks the page completed, and
 * scheduleTriggers arms a pause and resume at each overlay appear and dismiss time. Pausing moves
 * ACTIVE elements to ONSCREEN_PAUSED and shows the overlay through a DimLayer; resuming reverses
 * this and hides the overlay's elements and view. The AdElementLayouter and DimLayer sit in static
 * holders, so every page reuses the first instances created.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import java.util.Objects

internal class BillboardAdPage(
    val tag: String,
    val adId: String,
    val elements: ArrayList<AdElement>,
    val backgroundColor: Int,
    val dismissTime: TriggerTime?,
    val pauseLayout: PauseLayout?,
    val completeTime: TriggerTime
) {
    /**
     * A page of bound native views: the host layout draws its background and no timer dismisses
     * it or shows a pause layout.
     */
    constructor(pageId: String, adId: String, elements: List<AdElement>, completeTime: TriggerTime) :
        this(pageId, adId, ArrayList(elements), 0, null, null, completeTime)

    /**
     * Alias of tag, so two pages with the same adId and tag are equal whatever their elements.
     */
    val pageId: String get() = tag

    companion object {
        /**
         * Notifies the pause first, then pauses only ACTIVE elements; any other state is logged
         * and left as is, so a second pause before a resume logs each element instead of pausing
         * it twice.
         */
        fun pauseOnscreen(page: BillboardAdPage, layout: PauseLayout, layoutView: ConstraintLayout) {
            page.adStateTracker.notifyPause(page.adId)
            page.elements.forEach {
                when (it.lifecycleState) {
                    ElementState.ACTIVE -> {
                        it.pause()
                        it.updateLifecycleState(ElementState.ONSCREEN_PAUSED)
                    }

                    else -> it.logInvalidState("PauseOnscreen")
                }
            }
            // The overlay is shown even when no element was ACTIVE.
            page.containerManager.show(layout, layoutView)
        }

        /**
         * Mirrors pauseOnscreen: only ONSCREEN_PAUSED elements resume to ACTIVE, and the rest are
         * logged.
         */
        fun resumeOnscreen(page: BillboardAdPage, layout: PauseLayout) {
            page.adStateTracker.notifyResume(page.adId)
            page.elements.forEach {
                when (it.lifecycleState) {
                    ElementState.ONSCREEN_PAUSED -> {
                        it.resume()
                        it.updateLifecycleState(ElementState.ACTIVE)
                    }

                    else -> it.logInvalidState("ResumeOnscreen")
                }
            }
            val containerManager = page.containerManager
            // Hide the overlay's own elements before hiding the overlay view itself
            layout.elements.forEach {
                when (it.lifecycleState) {
                    // An ACTIVE overlay element that has not APPEARED is skipped without a log;
                    // only non-ACTIVE elements are logged.
                    ElementState.ACTIVE -> if (it.appearanceState == AppearanceState.APPEARED) {
                        it.hide()
                        it.updateAppearanceState(AppearanceState.DISAPPEARED)
                        it.view?.visibility = View.INVISIBLE
                    }

                    else -> it.logInvalidState("Disappear")
                }
            }
            // If destroy has already set the shared layout to null, this step does nothing.
            containerManager.layout?.visibility = View.INVISIBLE
        }

        fun dismissPage(page: BillboardAdPage) {
            page.adStateTracker.notifyPageDismiss(page.adId)
        }

        fun onComplete(page: BillboardAdPage) {
            Tlog.debug(
                LogTags.BILLBOARD,
                LogTags.PAGE,
                "Ad page was completed.",
                "Tag" to page.tag
            )
            // Only sets the flag; nothing here cancels the page's other timers or notifies the
            // tracker.
            page.completed = true
        }
    }

    var completed = false

    val timingManager: TriggerScheduler =
        TimingProviderHolder.provide()

    /**
     * Resolved at construction, so building a page throws TapsellException when the billboard
     * component is not registered.
     */
    val adStateTracker: AdStateNotifier =
        TapsellInternals.getComponent(BillboardComponent::class.java)?.getActions()
            ?: throw TapsellException("Unable to find billboard component in ad page")

    /**
     * containerManager is the shared DimLayer, so clearing its layout here affects every page that
     * uses it.
     */
    fun destroy() {
        elements.forEach(AdElement::destroy)
        pauseLayout?.let { layout -> layout.elements.forEach(AdElement::destroy) }
        containerManager.layout = null
    }

    // Shared instances are created on first use
    val adStateNotifierHolder: AdElementLayouter = run {
        if (TimingInstanceHolder.instance == null) {
            TimingInstanceHolder.instance =
                AdElementLayouter(CoreComponentHolder.coreComponent.context(), TimingProviderHolder.provide())
        }
        TimingInstanceHolder.instance!!
    }
    /**
     * The DimLayer is built on the same shared layouter, and later pages reuse it instead of
     * building another.
     */
    val containerManager: DimLayer = run {
        if (ContainerInstanceHolder.instance == null) {
            val context = CoreComponentHolder.coreComponent.context()
            if (TimingInstanceHolder.instance == null) {
                TimingInstanceHolder.instance =
                    AdElementLayouter(CoreComponentHolder.coreComponent.context(), TimingProviderHolder.provide())
            }
            ContainerInstanceHolder.instance = DimLayer(context, TimingInstanceHolder.instance!!)
        }
        ContainerInstanceHolder.instance!!
    }

    /**
     * When dismissTime fires the page is dismissed; with a null dismissTime nothing is scheduled.
     */
    fun scheduleShow() {
        dismissTime?.let {
            timingManager.schedule(
                it, adId, StandardTriggerType
            ) {
                dismissPage(this)
            }
        }
    }

    fun scheduleComplete() {
        // completeTime is not nullable, so every call arms a completion timer.
        timingManager.schedule(completeTime, adId, StandardTriggerType) {
            onComplete(this)
        }
    }

    /**
     * Every appear time pauses the page under the overlay and every disappear time resumes it;
     * without pauseLayout no overlay timers exist.
     */
    fun scheduleTriggers(layout: ConstraintLayout) {
        pauseLayout?.let {
            // Each appear interval gets its own timer, so an overlay with two appear times pauses
            // the page twice; both pause and resume receive the overlay itself.
            it.appearTime.forEach { appearInterval ->
                timingManager.schedule(appearInterval, adId, StandardTriggerType) {
                    pauseOnscreen(this, it, layout)
                }
            }
            it.dismissTime.forEach { disappearInterval ->
                timingManager.schedule(disappearInterval, adId, StandardTriggerType) {
                    resumeOnscreen(this, it)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is BillboardAdPage && other.adId == adId && other.tag == tag
    }

    override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }
}
