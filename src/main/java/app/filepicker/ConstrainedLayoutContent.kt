/*
 * Dims the whole area, cuts a rounded hole around an anchor rectangle, and places step content
 * below or above that hole. The anchor is first shifted by offsetState into local coordinates, and
 * the hole and the content's vertical position both come from that shifted rectangle. LazyHost
 * receives the step index, the step count, whether an anchor exists, and back, next and dismiss
 * actions that edit stepIndex.
 */
package app.filepicker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxWithConstraintsScope.ConstrainedLayoutContent(
    anchorBounds: Rect?,
    density: Density,
    offsetState: MutableState<Offset>,
    sizeState: MutableState<IntSize>,
    items: List<TourStep>,
    itemBuilder: TourStep,
    onDismiss: () -> Unit,
    stepIndex: MutableIntState,
) {
    var spacing: Rect? = null
    if (anchorBounds != null) {
        val off = offsetState.value
        // Subtracts the container offset: an anchor left of 100 with an offset x of 20 gives 80.
        spacing = Rect(anchorBounds.left - off.x, anchorBounds.top - off.y, anchorBounds.right - off.x, anchorBounds.bottom - off.y)
    }
    val fillModifier = Modifier.fillMaxSize()
    // Rebuilt only when the anchor rectangle or density changes. Dims the screen and cuts a
    // rounded hole around the anchor; the offscreen layer below lets the clear blend punch through.
    val onDraw: DrawScope.() -> Unit = remember(spacing, density) {
        val hole = spacing
        val draw: DrawScope.() -> Unit = {
            drawRect(Color.Black.copy(alpha = 0.6f))
            if (hole != null) {
                // The hole grows 8dp on each side. At density 2, a 100px-wide anchor gets a cutout
                // 132px wide (100 + 2 × 16).
                val inset = with(density) { 8.dp.toPx() }
                val corner = with(density) { 12.dp.toPx() }
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = Offset(hole.left - inset, hole.top - inset),
                    size = androidx.compose.ui.geometry.Size(hole.width + 2 * inset, hole.height + 2 * inset),
                    cornerRadius = CornerRadius(corner, corner),
                    blendMode = BlendMode.Clear,
                )
            }
        }
        draw
    }
    Canvas(fillModifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen), onDraw)
    // Height in pixels, compared against the pixel positions below.
    val containerHeight = sizeState.value.height.toFloat()
    // Below the anchor when there is room, otherwise above it, but at least 16dp from the top.
    val dp: Dp? =
        if (spacing != null) {
            with(density) {
                val top = 24.dp.toPx() + spacing.bottom
                val contentHeight = 220.dp.toPx()
                val offsetY =
                    if (top + contentHeight < containerHeight) {
                        top.toDp()
                    } else {
                        (spacing.top - contentHeight - 24.dp.toPx()).coerceAtLeast(16.dp.toPx()).toDp()
                    }
                offsetY
            }
        } else {
            null
        }
    val modifier =
        if (dp != null) {
            // With an anchor, the content spans the width with 16dp sides and is pushed down by
            // dp. Without one, it fills the box with 24dp sides.
            Modifier.padding(horizontal = 16.dp).padding(top = dp).fillMaxWidth()
        } else {
            fillModifier.padding(horizontal = 24.dp)
        }
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        val index = stepIndex.intValue
        // Created once, with no keys, because it only needs the same stepIndex state. Goes back
        // one step.
        val indexAction: () -> Unit = remember { { stepIndex.intValue -= 1 } }
        // Goes on one step, or past the last one ends the tour.
        val listAction: () -> Unit = remember(items, onDismiss) {
            {
                // With 3 items, indexes 0 and 1 advance, and index 2 calls onDismiss.
                if (stepIndex.intValue < items.size - 1) stepIndex.intValue += 1 else onDismiss()
            }
        }
        // The Boolean tells LazyHost whether an anchor rectangle exists.
        LazyHost(index, items.size, itemBuilder, spacing != null, indexAction, listAction, onDismiss)
    }
}
