package app.picker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons the contact screen takes from outside the material set.
 */
object ThemeBind {
    /** Telegram's paper plane. */
    fun telegramIcon(): ImageVector = Icons.AutoMirrored.Filled.Send
}
