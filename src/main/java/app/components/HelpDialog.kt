package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paywall.GuideComposables

/**
 * The help and FAQ list of GuideComposables in a dialog; closing it runs [onDismiss].
 */
@Composable
fun HelpDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("متوجه شدم") } },
        title = { Text("راهنما و سؤالات متداول") },
        text = {
            // The guide scrolls on its own; the bound keeps the dialog's buttons on screen.
            Box(Modifier.heightIn(max = 480.dp)) { GuideComposables.guideContent(PaddingValues(0.dp)) }
        },
    )
}
