/*
 * Shows the file-types summary as a full-width card whose whole surface runs onOpenSettings when
 * tapped.
 */
package screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.rename2.Settings2
import com.lorvavo.app.FileTypesCardContent

/**
 * The file-types summary row; a tap opens the file-types sheet.
 */
@Composable
fun SettingsSummary(settings: Settings2, onOpenSettings: () -> Unit) {
    Card(onClick = onOpenSettings, modifier = Modifier.fillMaxWidth()) {
        // The card's text is computed from settings each time this recomposes.
        FileTypesCardContent(fileTypesSummary(settings))
    }
}
