/*
 * Models the device back button as an ad element with no view, so the view, layout, hide, pause,
 * resume and release hooks do nothing. Appearing finishes at once. Clicks come through the
 * billboard controller's adStates, where attachClickListener adds a callback under this ad's id.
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

internal class BackButtonElement(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    isEnabled: Boolean,
    onClick: OnClick,
) : AdElement(
    ElementType.DeviceBackButton, tag, adId, size, position, visibility,
    appearTime, disappearTime, isEnabled, onClick, emptyList()
) {
    /**
     * Cast at construction; it throws ClassCastException if component is not a BillboardComponent.
     */
    private val handler = (component as BillboardComponent).getController()

    override fun createView(context: Context): View? = null
    /**
     * There is no view to animate, so the appeared action runs immediately.
     */
    override fun appear(context: Context, onAppeared: AppearedAction) = onAppeared()
    override fun release() {}
    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {}
    override fun hide() {}
    override fun resume() {}

    override fun attachClickListener(context: Context) {
        handler.adStates.appendToList(adId) {
            // A back press is handled only if isShown is true for the context when the callback
            // runs; otherwise it is ignored.
            if (isShown(context)) handleClick(context)
        }
    }

    override fun pause() {}
}
