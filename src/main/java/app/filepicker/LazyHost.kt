package app.filepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The card of one tour step. onPrevious and onNext move between steps; onDismiss skips or, on the
 * last step, finishes the tour.
 */
@Composable
internal fun LazyHost(
    index: Int,
    count: Int,
    step: TourStep,
    isAnchored: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onDismiss: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        content = renameCardContent(index, count, step, isAnchored, onDismiss, onNext, onPrevious),
    )
}
