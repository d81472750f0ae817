package nativead

import androidx.compose.ui.graphics.Color

/**
 * Text colours of the native ad's template views (title, description, "sponsored" label).
 */
data class AdColorScheme(
    val title: Color = Color(0xFF3D1C6D),
    val description: Color = Color(0xFF5B4B73),
    val sponsored: Color = Color(0xFF8A7FA0),
)
