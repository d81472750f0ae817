/*
 * Returns a composable lambda with a ColumnScope receiver instead of drawing anything itself, so
 * the caller decides where the tour card sits and when it is composed. Everything shown comes from
 * the arguments. itemIndex and itemCount choose the counter, the highlighted dot and which buttons
 * appear. The three callbacks are only wired to button clicks, so moving between steps or closing
 * the tour is left to the caller.
 */
package app.filepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.localizeDigits

/**
 * Content of the card that shows one step of the guided tour:
 * step counter, step texts, progress dots and the navigation buttons.
 */
internal fun renameCardContent(
    itemIndex: Int,
    itemCount: Int,
    renameItem: TourStep,
    isPreviewDone: Boolean,
    topContent: () -> Unit,
    nextButton: () -> Unit,
    previousButton: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows a 1-based position. With itemIndex 2 and itemCount 5 it renders 3 and 5, each
        // in Persian digits.
        Text(
            text = "\u06af\u0627\u0645 " + localizeDigits((itemIndex + 1).toString()) + " \u0627\u0632 " + localizeDigits(itemCount.toString()),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(Modifier.height(8.dp))
        // Emoji and title share one row, and the title's 4dp start padding adds to the 8dp row
        // spacing, leaving 12dp between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The emoji uses the larger headlineMedium style next to the titleMedium title.
            Text(renameItem.emoji, style = MaterialTheme.typography.headlineMedium)
            Text(
                text = renameItem.title,
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium
            )
        }
        Spacer(Modifier.height(8.dp))
        // TextAlign.Start follows the layout direction, so in a right-to-left layout the body
        // lines up on the right.
        Text(
            text = renameItem.body,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )
        // The highlighted element may not be on screen until the earlier step is done
        if (!isPreviewDone && renameItem.target != TourTarget.None) {
            // The hint shows only while isPreviewDone is false and the step points at an element.
            // A step whose target is TourTarget.None never shows it.
            Spacer(Modifier.height(6.dp))
            Text(
                text = "(\u0639\u0646\u0635\u0631 \u0647\u0646\u0648\u0632 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f\u0647 \u2014 \u0627\u0648\u0644 \u0642\u062f\u0645 \u0642\u0628\u0644\u06cc \u0631\u0648 \u0627\u0646\u062c\u0627\u0645 \u0628\u062f\u0647.)",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(Modifier.height(14.dp))
        // Progress dots, the current step is highlighted
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // There is one dot per step. Example: with itemIndex 1 and itemCount 4 the dots are
            // surfaceVariant, primary, surfaceVariant, surfaceVariant. With itemCount 0 the row is
            // empty, and an itemIndex outside 0 until itemCount leaves every dot unhighlighted.
            repeat(itemCount) { i ->
                val color = if (i == itemIndex) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                }
                // Clipping before background makes the fill circular. Five steps take 5×8 + 4×6 =
                // 64dp in width.
                Box(Modifier.size(8.dp).clip(CircleShape).background(color))
            }
        }
        Spacer(Modifier.height(14.dp))
        // SpaceBetween puts the step buttons and the closing button at opposite ends of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner Row keeps both step buttons together, with the nextButton one first in
            // layout order.
            Row {
                // On the last step this button is hidden and the end button takes its place. With
                // itemCount 5 it shows for itemIndex 0 to 3.
                if (itemIndex < itemCount - 1) {
                    TextButton(onClick = nextButton) {
                        Text("بعدی")
                    }
                }
                // Shown from the second step on, so a one-step tour (itemCount 1) shows neither
                // step button.
                if (itemIndex > 0) {
                    TextButton(onClick = previousButton) {
                        Text("قبلی")
                    }
                }
            }
            // This button is always shown and runs topContent on every step. Only its label
            // changes: one text when itemIndex == itemCount - 1, another on each earlier step.
            Button(onClick = topContent) {
                Text(if (itemIndex == itemCount - 1) "پایان" else "رد کردن")
            }
        }
    }
}
