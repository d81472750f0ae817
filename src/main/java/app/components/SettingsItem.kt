/*
 * Draws one clickable card row: the emoji icon on the start side, the title and optional subtitle
 * stacked in the middle, and a trailing arrow.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One tappable row of the settings screen: emoji, title, optional subtitle and an arrow.
 */
@Composable
fun SettingsItem(
    icon: String,
    title: String,
    onClick: () -> Unit,
    subtitle: String? = null,
) {
    // The card takes onClick itself, so a tap anywhere on the row, the arrow included, reaches the
    // same handler.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(icon, style = MaterialTheme.typography.titleMedium)
            // weight(1f) gives the text column all the width the icon and arrow leave, which
            // pushes the arrow to the end and makes long titles wrap instead of crowding it out.
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                // A null subtitle leaves only the title; an empty string still adds a Text.
                if (subtitle != null) {
                    Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The arrow is decorative, so it has no content description, and the auto-mirrored
            // icon flips with the layout direction.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
