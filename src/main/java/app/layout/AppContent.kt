/*
 * Builds the contact screen's rows as composables on one object. Each row is a full-width card
 * that runs onClick when tapped, with the icon at the row's start and the bold title over a muted
 * subtitle beside it. Colours come from the Material theme unless a tint is passed.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Rows of the contact screen.
 */
object AppContent {
    /**
     * One tappable contact row: icon, title and subtitle. Without [iconTint] the icon takes the
     * theme's primary colour.
     */
    @Composable
    fun Def(
        icon: ImageVector,
        title: String,
        subtitle: String,
        onClick: () -> Unit,
        iconTint: Color = Color.Unspecified,
    ) {
        // The whole card is the touch target, so a tap anywhere in the row fires onClick.
        Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            // 16 dp padding inside the card and 12 dp between icon and text; the icon is centred
            // vertically against the two text lines.
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified is the marker for no tint given, so passing it explicitly also
                // falls back to primary; contentDescription is null, so accessibility services
                // skip the icon.
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (iconTint == Color.Unspecified) MaterialTheme.colorScheme.primary else iconTint,
                )
                // fillMaxWidth here takes only the width the row has left after the icon and
                // spacing.
                Column(Modifier.fillMaxWidth()) {
                    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                    // onSurfaceVariant and the smaller bodySmall style keep the subtitle below the
                    // bold title in emphasis.
                    Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
