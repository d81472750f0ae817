package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.privacy.AdBanner

/**
 * Renders the banner (widgets.ItemKt.Item is app.ui.privacy.AdBanner) with the stored text,
 * selection and style. Every kind value, including unknown ones, makes the same call.
 */
class ContentLambda(
    val text: String,
    val selected: Boolean,
    val style: Modifier,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        AdBanner(text, selected, style)
    }
}
