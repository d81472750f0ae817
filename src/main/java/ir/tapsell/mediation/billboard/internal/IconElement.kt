/*
 * Icon ad element that shows a named, tinted icon, optionally clipped to a shape. On construction
 * it registers a ToggleIconAction for its ad id in a process-wide relay registry, creating that
 * registry and its state notifier on first use. The view is built in createView; applyConstraints
 * and appear then act on that view. Hiding, pausing, resuming and releasing need no work here.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class IconElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    finish: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val name: String,
    val label: String?,
    private val tintColor: Int,
    private val backgroundColor: Int,
    private val shape: Shape?
) : AdElement(
    type = ElementType.Icon,
    tag = tag,
    adId = adId,
    size = size,
    position = position,
    visibility = visibility,
    appearTime = appearTime,
    disappearTime = finish,
    mandatory = mandatory,
    onClick = onClick,
    animation = appearAnimations
) {
    /**
     * Starts false for every new icon.
     */
    var selected: Boolean = false

    /**
     * The cast throws ClassCastException when the component is of another type, so construction
     * fails early.
     */
    init {
        // The element's component is required to be a BillboardComponent
        (component as BillboardComponent)

        // The notifier must exist before the registry, because the registry is built around it;
        // later elements reuse both instances.
        if (AdRelayRegistryProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            AdRelayRegistryProvider.instance = AdRelayRegistry(AdActionsHolder.instance!!)
        }
        // Each icon registers its own toggle action under its ad id, so several icons of one ad
        // all end up registered under that id.
        AdRelayRegistryProvider.instance!!.addAction(adId, ToggleIconAction(this))
    }

    override fun release() {
        // Does nothing
    }

    /**
     * The color filter tints the loaded drawable; the background color fills the view behind it
     * and is clipped along with it when a shape is given.
     */
    override fun createView(context: Context): View {
        val icon = ImageView(context)
        icon.setColorFilter(tintColor)
        icon.setImageDrawable(IconLoader.loadIcon(context, name))
        icon.setBackgroundColor(backgroundColor)

        shape?.let {
            icon.outlineProvider = ShapeOutlineProvider(it, icon)
            icon.clipToOutline = true
        }

        return icon
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // Raises the icon above sibling views with lower elevation; the call is skipped while no
        // view has been created yet.
        view?.elevation = 24f
    }

    override fun appear(context: Context, onAppeared: AppearedAction) {
        // The callback fires before the animation starts, so callers do not wait for the animation
        // to finish.
        onAppeared()
        view?.let { it.animateView(animation) }
    }

    override fun hide() {
        // Does nothing
    }

    override fun resume() {
        // Does nothing
    }

    override fun pause() {
        // Does nothing
    }
}
