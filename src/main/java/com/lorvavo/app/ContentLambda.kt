/*
 * Compose content blocks. One hosts the navigation graph from a given start route inside a box.
 * The others draw a file-types summary row and a file-name preview panel inside columns.
 */
package com.lorvavo.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.WaveBackgroundContent(startDestination: String) {
    // Delegates entirely to AppNavHost, with a null first argument and the given start route.
    AppNavHost(null, startDestination)
}

@Composable
fun ColumnScope.FileTypesCardContent(fileTypes: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "🗂", style = MaterialTheme.typography.titleMedium)
        // weight(1f) gives the text column all the leftover width, so the arrow stays at the row's
        // end and long type lists get cut off.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = "نوع فایل\u200cها", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            // Limited to one line, and overflow ends in an ellipsis.
            Text(text = fileTypes, color = MaterialTheme.colorScheme.onSurfaceVariant, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        }
        // The auto-mirrored arrow flips with layout direction, and a null description leaves it
        // out of accessibility announcements.
        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
fun ColumnScope.FileNamePreviewCardContent(preview: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "پیش\u200cنمایش نام فایل", color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.labelLarge)
        // Fixed 4 dp gap between the label and the preview.
        Spacer(modifier = Modifier.size(4.dp))
        // The file name preview is always laid out left to right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Text(text = preview, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
