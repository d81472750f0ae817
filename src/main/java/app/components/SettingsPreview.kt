/*
 * Wraps the caller's preview file name in a full-width card on the primary container colour.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorvavo.app.FileNamePreviewCardContent

/**
 * The card with the name the current settings give a sample file.
 */
@Composable
fun SettingsPreview(previewFilename: String) {
    // The content lambda passes the name unchanged to FileNamePreviewCardContent, which draws it
    // inside the card.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) { FileNamePreviewCardContent(previewFilename) }
}
