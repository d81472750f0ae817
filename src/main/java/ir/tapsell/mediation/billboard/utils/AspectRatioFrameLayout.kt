/*
 * Resizes a FrameLayout so its measured size matches a target width/height ratio. Setting
 * aspectRatio or resizeMode requests a new layout only when the value actually changes. onMeasure
 * first measures normally, keeps that size when it is within 1% of the target ratio, and otherwise
 * changes one dimension according to resizeMode and measures again with exact specs. On both paths
 * it posts the LayoutRequester, but only while that requester's flag is not already set.
 */
package ir.tapsell.mediation.billboard.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import ir.tapsell.mediation.billboard.internal.AspectRatioListener
import ir.tapsell.mediation.billboard.internal.LayoutRequester
import ir.tapsell.mediation.billboard.internal.ResizeMode

import kotlin.math.abs

internal class AspectRatioFrameLayout(
    context: Context, attr: AttributeSet?
) : FrameLayout(context, attr) {
    /**
     * Width divided by height; 0 or any negative value turns the resizing off.
     */
    var aspectRatio = 0f
        set(widthHeightRatio) {
            if (field != widthHeightRatio) {
                field = widthHeightRatio
                requestLayout()
            }
        }
    private val layoutRequester = LayoutRequester(this)
    internal var resizeMode = ResizeMode.FIT
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Do nothing if the aspect ratio is unset.
        if (aspectRatio <= 0f) {
            return
        }
        var width: Int = measuredWidth
        var height: Int = measuredHeight
        // A zero measured height makes this ratio infinite (or NaN when width is also 0), and FIT
        // then ends up with a width of 0.
        val viewAspectRatio =
            width.toFloat() / height
        // Positive means the target is wider than the measured box. For example, a target of 2 in
        // a 400x300 box gives 2/1.333 - 1 = 0.5. FIT then sets the height to 400/2 = 200, and ZOOM
        // sets the width to 300*2 = 600.
        val aspectDeformation = aspectRatio / viewAspectRatio - 1
        if (abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            // The flag keeps repeated measure passes from posting the requester more than once
            // while a post is pending.
            if (!layoutRequester.requested) {
                layoutRequester.requested = true
                layoutRequester.view.post(layoutRequester)
            }
            return
        }
        // Any other mode keeps the measured size, but it is still re-measured below with exact
        // specs.
        when (resizeMode) {
            ResizeMode.FIXED_WIDTH -> {
                height = (width / aspectRatio).toInt()
            }
            ResizeMode.FIXED_HEIGHT -> {
                width = (height * aspectRatio).toInt()
            }
            ResizeMode.ZOOM -> if (aspectDeformation > 0) {
                width = (height * aspectRatio).toInt()
            } else {
                height = (width / aspectRatio).toInt()
            }
            ResizeMode.FIT -> if (aspectDeformation > 0) {
                height = (width / aspectRatio).toInt()
            } else {
                width = (height * aspectRatio).toInt()
            }
            else -> {}
        }
        if (!layoutRequester.requested) {
            layoutRequester.requested = true
            layoutRequester.view.post(layoutRequester)
        }
        // The parent is measured again with the adjusted size forced as exact, so the children are
        // laid out in the corrected box.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    fun setAspectRatioListener(listener: AspectRatioListener?) {
        // The listener is not used by this layout.
    }

    companion object {
        private const val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f
        const val INITIAL_VALUE = 0
    }
}
