package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nativead.AdColorScheme

/**
 * Renders a native ad from the stored text, selection, style and colors. Every kind value calls
 * TapsellNativeAd in this package (the one native-ad composable; nativead's copy is the same).
 */
class StyledContentLambda(
    val text: String,
    val selected: Boolean,
    val style: Modifier,
    val colors: AdColorScheme,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        TapsellNativeAd(text, selected, style, colors)
    }
}
