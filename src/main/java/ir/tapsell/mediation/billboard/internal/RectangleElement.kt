/*
 * An ad element drawn as a FrameLayout filled with a color and, if a shape is given, clipped to
 * that shape's outline. It needs no constraints or lifecycle handling, so those overrides do
 * nothing. Appearing only signals completion and then animates the view.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class RectangleElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val color: Int,
    val shape: Shape?,
): AdElement(ElementType.Rectangle, tag, adId, size, position, visibility, appearTime, disappearTime, mandatory, onClick, appearAnimations) {

    override fun createView(context: Context): View? =
        FrameLayout(context).apply {
            // The qualified this picks the element's color rather than anything on FrameLayout.
            setBackgroundColor(this@RectangleElement.color)
            shape?.let {
                outlineProvider = ShapeOutlineProvider(it, this)
                // clipToOutline makes the shape outline clip the background color as well as the
                // shadow.
                clipToOutline = true
            }
        }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // do nothing
    }

    override fun pause() {
        // do nothing
    }

    override fun appear(context: Context, onAppeared: AppearedAction) {
        // The callback fires before the animation starts, so it does not wait for the animation to
        // finish; animation runs only if a view exists.
        onAppeared()
        view?.also { it.animateView(animation) }
    }

    override fun hide() {
        // do nothing
    }

    override fun resume() {
        // do nothing
    }

    override fun release() {
        // do nothing
    }
}
