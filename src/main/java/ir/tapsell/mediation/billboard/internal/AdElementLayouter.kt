/*
 * Builds the on-screen layout of an ad's elements in a ConstraintLayout and schedules when each
 * element appears and disappears. layoutElements empties the layout, creates each element's view
 * with its tagIndex as view id and adds it, then calls addElements and drawElements in that order.
 * addElements clones the layout into one ConstraintSet, writes each element's size for the current
 * orientation, padding, visibility and side anchors, and applies the set once. drawElements hands
 * each element's appear and optional disappear triggers to the TriggerScheduler. Without a layout,
 * bindElements fills the host's existing views and goes straight to drawElements.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.DrawSizeConstants
import ir.tapsell.mediation.billboard.ad.draw.size.FillSize
import ir.tapsell.mediation.billboard.ad.draw.size.MatchConstraint
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdElementLayouter(
    private val context: Context,
    private val triggerResolver: TriggerScheduler
) {

    fun addElements(layout: ConstraintLayout, elements: ArrayList<AdElement>) {
        // Cloning copies the constraints the layout's children already have, so children not in
        // elements keep them when the set is applied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        val ctx = context
        // Each element's entry is cleared before it is rebuilt, so anchors or sizes from an
        // earlier pass over the same tagIndex do not linger.
        elements.forEach { element ->
            constraintSet.clear(element.tagIndex)
            val view = element.view
            // An element without a view gets no size, ratio or padding here, but its constraints,
            // visibility and anchors are still written by tagIndex.
            if (view != null) {
                val size = element.size
                val orientationSize = if (ctx.isLandscape) {
                    size.landscape
                } else {
                    size.portrait
                }
                // With neither dimension given, both become 0, which is
                // ConstraintSet.MATCH_CONSTRAINT, so the view stretches between its anchors; both
                // when blocks below then fall through to else.
                if (orientationSize.width == null && orientationSize.height == null) {
                    constraintSet.constrainWidth(view.id, 0)
                    constraintSet.constrainHeight(view.id, 0)
                }

                when (val height = orientationSize.height) {
                    // 0 is MATCH_CONSTRAINT: the height is whatever the top and bottom anchors
                    // leave.
                    MatchConstraint -> {
                        constraintSet.constrainHeight(view.id, 0)
                    }
                    is DimensionSize.Exact -> {
                        val dpSize = height.amount.scaleForDensity(ctx)
                        constraintSet.constrainHeight(view.id, dpSize)
                    }
                    is DimensionSize.Percentage -> {
                        val value = height.amount
                        // Only values strictly between 0 and 1 are used: 0.5 gives half the
                        // parent's height, while 1.0 or 50 is logged and falls back to
                        // MATCH_CONSTRAINT.
                        if (value < 1.0f && value > 0.0f) {
                            constraintSet.constrainPercentHeight(view.id, value)
                        } else {
                            Tlog.error(LogTags.BILLBOARD, LogTags.ELEMENT, "Invalid value was provided for element size.", "Value" to value)
                            constraintSet.constrainHeight(view.id, 0)
                        }
                    }
                    // FillSize lets the view's own content decide its height.
                    FillSize -> {
                        constraintSet.constrainHeight(view.id, ConstraintSet.WRAP_CONTENT)
                    }
                    else -> Unit
                }
                // Width follows the same rules as height, including the open range (0, 1) for
                // percentages.
                when (val width = orientationSize.width) {
                    MatchConstraint -> {
                        constraintSet.constrainWidth(view.id, 0)
                    }
                    is DimensionSize.Exact -> {
                        val dpSize = width.amount.scaleForDensity(ctx)
                        constraintSet.constrainWidth(view.id, dpSize)
                    }
                    is DimensionSize.Percentage -> {
                        val value = width.amount
                        if (value < 1.0f && value > 0.0f) {
                            constraintSet.constrainPercentWidth(view.id, value)
                        } else {
                            Tlog.error(LogTags.BILLBOARD, LogTags.ELEMENT, "Invalid value was provided for element size.", "Value" to value)
                            constraintSet.constrainWidth(view.id, 0)
                        }
                    }
                    FillSize -> {
                        constraintSet.constrainWidth(view.id, ConstraintSet.WRAP_CONTENT)
                    }
                    else -> Unit
                }
                // A ratio not matching DrawSizeConstants.RATIO_PATTERN is logged and ignored, and the
                // element keeps its other size constraints.
                orientationSize.dimensionRatio?.let { dimensionRatio ->
                    if (DrawSizeConstants.RATIO_PATTERN.matches(dimensionRatio)) {
                        constraintSet.setDimensionRatio(view.id, dimensionRatio)
                    } else {
                        Tlog.error(LogTags.BILLBOARD, LogTags.ELEMENT, "Invalid dimension ratio was provided for element size.", "Value" to dimensionRatio)
                    }
                }
                // Unlike margins, padding is not passed through scaleForDensity; View.setPadding
                // takes pixels.
                val padding = orientationSize.padding
                if (padding != null) {
                    view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                }
            }
            // This runs after the size rules and before the anchors, so for any side the connect
            // calls below also set, their values are the ones kept.
            element.applyConstraints(ctx, constraintSet)
            // INVISIBLE, unlike GONE, keeps the element's size in the layout, so elements anchored
            // to it still land in the same place.
            if (element.isShown(ctx)) {
                constraintSet.setVisibility(element.tagIndex, ConstraintSet.VISIBLE)
            } else {
                constraintSet.setVisibility(element.tagIndex, ConstraintSet.INVISIBLE)
            }
            val tag = element.tagIndex
            val position = element.position
            val orientationPosition = if (ctx.isLandscape) {
                position.landscape
            } else {
                position.portrait
            }
            // Sides without a position are attached to the parent; "PAGE" targets the parent too
            val left = orientationPosition.left
            val right = orientationPosition.right
            // Attaching both sides to the parent centres the element: a 100dp wide element in a
            // 300dp wide parent starts 100dp from the left.
            if (left == null && right == null) {
                constraintSet.connect(tag, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constraintSet.connect(tag, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }
            // Any element tag other than PAGE is resolved by tagIndexOf; margins are
            // given in dp and converted to pixels.
            if (left != null) {
                val side = left.elementTag
                constraintSet.connect(
                    tag,
                    ConstraintSet.LEFT,
                    if (side == "PAGE") {
                        ConstraintSet.PARENT_ID
                    } else {
                        tagIndexOf(side)
                    },
                    left.elementSide.ref,
                    left.margin.scaleForDensity(ctx)
                )
            }
            if (right != null) {
                val side = right.elementTag
                constraintSet.connect(
                    tag,
                    ConstraintSet.RIGHT,
                    if (side == "PAGE") {
                        ConstraintSet.PARENT_ID
                    } else {
                        tagIndexOf(side)
                    },
                    right.elementSide.ref,
                    right.margin.scaleForDensity(ctx)
                )
            }
            val top = orientationPosition.top
            val bottom = orientationPosition.bottom
            // Vertical anchors follow the same rule: with neither top nor bottom given, the
            // element is centred vertically in the parent.
            if (top == null && bottom == null) {
                constraintSet.connect(tag, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(tag, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            if (top != null) {
                val side = top.elementTag
                constraintSet.connect(
                    tag,
                    ConstraintSet.TOP,
                    if (side == "PAGE") {
                        ConstraintSet.PARENT_ID
                    } else {
                        tagIndexOf(side)
                    },
                    top.elementSide.ref,
                    top.margin.scaleForDensity(ctx)
                )
            }
            if (bottom != null) {
                val side = bottom.elementTag
                constraintSet.connect(
                    tag,
                    ConstraintSet.BOTTOM,
                    if (side == "PAGE") {
                        ConstraintSet.PARENT_ID
                    } else {
                        tagIndexOf(side)
                    },
                    bottom.elementSide.ref,
                    bottom.margin.scaleForDensity(ctx)
                )
            }
        }
        // All constraints are applied in one pass after the loop, so anchors between elements are
        // written together.
        constraintSet.applyTo(layout)
        // Clears any ConstraintSet the layout holds, so a stored set cannot replace the parameters
        // just applied on a later layout pass.
        layout.setConstraintSet(null)
        layout.requestLayout()
    }

    fun layoutElements(layout: ConstraintLayout?, elements: ArrayList<AdElement>) {
        // A null layout means the elements already have the host's views, so they are bound
        // instead of created.
        if (layout == null) return bindElements(elements)
        // Removing old views first keeps repeated calls from adding a second copy of each element.
        layout.removeAllViews()
        val ctx = context
        elements.forEach { element ->
            val view = element.createView(ctx)
            // The view id is set to tagIndex because addElements addresses every view in the
            // ConstraintSet by tagIndex.
            val attachedView = view?.apply { id = element.tagIndex }
            // The view is stored even when createView returns null, and the click listener is
            // attached either way.
            element.view = view
            element.attachClickListener(ctx)
            if (attachedView != null) {
                // The zero-size params are only placeholders until addElements writes the real
                // constraints.
                val layoutParams = LayoutParams(0, 0)
                layout.addView(attachedView, layoutParams)
            }
        }
        // All views are added before addElements runs, so anchors to other elements' tags point at
        // views already in the layout.
        addElements(layout, elements)
        drawElements(elements)
    }

    /**
     * A native ad has no page layout: its elements were given the host's own views (NativeAdView),
     * so they are filled and drawn in place.
     */
    private fun bindElements(elements: ArrayList<AdElement>) {
        elements.forEach { element ->
            (element as? TextButtonElement)?.bind()
            (element as? ImageElement)?.bind(context)
            element.attachClickListener(context)
        }
        drawElements(elements)
    }

    /**
     * Each element gets one appear trigger and at most one disappear trigger, both keyed by its
     * adId and tag.
     */
    fun drawElements(list: ArrayList<AdElement>) {
        for (element in list) {
            Tlog.trace(LogTags.BILLBOARD, LogTags.ELEMENT, "Drawing element.", "Type" to element.type, "Tag" to element.tag)
            triggerResolver.schedule(element.appearTime, element.adId, TaggedElement(element.tag), {
                appearElement(element, this)
            })
            element.disappearTime?.let { trigger ->
                triggerResolver.schedule(trigger, element.adId, TaggedElement(element.tag), {
                    disappearElement(element)
                })
            }
        }
    }

    private fun appearElement(element: AdElement, adElementLayouter: AdElementLayouter) {
        element.appear(adElementLayouter.context)
    }

    private fun disappearElement(element: AdElement) {
        // Only an ACTIVE element that has APPEARED is hidden. An ACTIVE element that has not
        // appeared yet is left alone, and any other lifecycle state is logged.
        if (element.lifecycleState == ElementState.ACTIVE) {
            if (element.appearanceState == AppearanceState.APPEARED) {
                element.hide()
                element.updateAppearanceState(AppearanceState.DISAPPEARED)
                element.view?.visibility = View.INVISIBLE
            }
        } else element.logInvalidState("Disappear")
    }
}
