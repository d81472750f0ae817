/*
 * Progress ad element that builds either a LoadingView, when circular is set, or a ProgressView,
 * and shows or hides it by toggling the view's visible flag. Construction makes sure the
 * process-wide AdStateTracker and its AdStateNotifier exist, creating them on first use. For a
 * ProgressView only, createView takes or creates the PublishRelay stored under this element's adId
 * in the tracker's adStates map and subscribes a ProgressBinder, so events published for that ad
 * drive the bar. Pausing, resuming, releasing and constraint setup do nothing.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class ProgressElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    isClosable: Boolean,
    onClick: OnClick,
    val color: Int,
    val trackColor: Int,
    val circular: Boolean,
    val horizontal: Boolean,
    val fill: Boolean
) : AdElement(
    type = ElementType.Progress,
    tag = tag,
    adId = adId,
    size = size,
    position = position,
    visibility = visibility,
    appearTime = appearTime,
    disappearTime = disappearTime,
    mandatory = isClosable,
    onClick = onClick,
    animation = emptyList()
) {
    /**
     * Taken from AdStateTrackerProvider.instance, so elements created while that slot is set share
     * one tracker.
     */
    val progressNotifier: AdStateTracker

    init {
        // Lazily creates the shared progress notifier and the store it depends on
        if (AdStateTrackerProvider.instance == null) {
            // The bus must exist first because the tracker is built from it.
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            AdStateTrackerProvider.instance = AdStateTracker(AdActionsHolder.instance!!)
        }
        // The non-null assertion holds because the branch above fills the slot whenever it is
        // empty.
        progressNotifier = AdStateTrackerProvider.instance!!
    }

    override fun pause() = Unit

    override fun createView(context: Context): View {
        // A LoadingView receives only horizontal and color; trackColor and fill apply to the
        // ProgressView alone.
        return if (circular) {
            LoadingView(context).also { view ->
                view.horizontal = horizontal
                view.color = color
            }
        } else {
            ProgressView(context).also { view ->
                view.horizontal = horizontal
                view.progressColor = color
                view.trackColor = trackColor
                view.fill = fill
                // With min 0 and max 100, a progress value of 25 sits a quarter of the way along
                // the bar.
                view.min = 0f
                view.max = 100f
                // getOrPut reuses a relay already stored for this adId, so an earlier publisher
                // and this view share one stream; otherwise a new relay is stored.
                val relay = progressNotifier.adStates.getOrPut(adId) { PublishRelay() }
                relay.justDo(onNext = ProgressBinder(view))
            }
        }
    }

    /**
     * Only one cast can match, depending on which view createView built; a null view is ignored by
     * both.
     */
    override fun hide() {
        (view as? ProgressView)?.visible = false
        (view as? LoadingView)?.visible = false
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) = Unit

    override fun appear(context: Context, onAppeared: AppearedAction) {
        (view as? ProgressView)?.visible = true
        (view as? LoadingView)?.visible = true
        // The callback runs right away, with no appear animation since the animation list is
        // empty.
        onAppeared.invoke()
    }

    override fun release() = Unit

    override fun resume() = Unit
}
