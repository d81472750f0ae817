package tour

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import app.filepicker.ConstrainedLayoutContent
import app.filepicker.HomeNavigator
import app.filepicker.TourStep
import app.filepicker.TourTarget
import app.filepicker.dragSessionCoroutine

/**
 * The three-step spotlight tour of the home screen.
 */
object Tour {
    // Folder picker, file types, rename button: the order the controls appear in.
    val steps: List<TourStep> = listOf(
        TourStep(
            TourTarget.Folder,
            "\ud83d\udcc1",
            "\u0627\u0646\u062a\u062e\u0627\u0628 \u067e\u0648\u0634\u0647",
            "\u0627\u0648\u0644 \u067e\u0648\u0634\u0647\u200c\u0627\u06cc \u0631\u0648 \u06a9\u0647 \u0639\u06a9\u0633\u200c\u0647\u0627\u062a \u062a\u0648\u0634\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646.",
        ),
        TourStep(
            TourTarget.Settings,
            "\ud83d\uddc2",
            "\u0646\u0648\u0639 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627",
            "\u0645\u0634\u062e\u0635 \u06a9\u0646 \u06a9\u062f\u0648\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0628\u06af\u06cc\u0631\u0646.",
        ),
        TourStep(
            TourTarget.Rename,
            "\u270f\ufe0f",
            "\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645",
            "\u0628\u0627 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0628\u0631 \u0627\u0633\u0627\u0633 \u062a\u0627\u0631\u06cc\u062e \u06af\u0631\u0641\u062a\u0647\u200c\u0634\u062f\u0646 \u0639\u0648\u0636 \u0645\u06cc\u200c\u0634\u0647.",
        ),
    )

    /**
     * Reports where the control this modifier is on sits, so the tour can point at it.
     */
    fun tourTarget(modifier: Modifier, onPlaced: (LayoutCoordinates) -> Unit): Modifier =
        modifier.onGloballyPositioned(onPlaced)

    /**
     * Dims the screen over the home content, spotlights the current step's control and shows the
     * step card. onFinished runs when the tour is skipped or finished.
     */
    @Composable
    fun TourOverlay(navigator: HomeNavigator, onFinished: () -> Unit) {
        val stepIndex = remember { mutableIntStateOf(0) }
        val offsetState = remember { mutableStateOf(Offset.Zero) }
        val sizeState = remember { mutableStateOf(IntSize.Zero) }
        val density = LocalDensity.current
        val step = steps[stepIndex.intValue.coerceIn(0, steps.size - 1)]
        // The overlay takes every touch, so the screen below can't be used during the tour.
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    offsetState.value = it.positionInRoot()
                    sizeState.value = it.size
                }
                .pointerInput(Unit) { dragSessionCoroutine() },
        ) {
            ConstrainedLayoutContent(
                navigator.boundsOf(step.target), density, offsetState, sizeState, steps, step, onFinished, stepIndex,
            )
        }
    }
}
