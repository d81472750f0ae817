package com.lorvavo.app

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import theme.ContentScaffold

/**
 * Five composable bodies in one class, selected by kind. Kind 2 nests kind 1 inside
 * ContentScaffold, kind 1 nests kind 0 under right-to-left layout, and kind 0 hands the text to
 * TextContentLambda.
 */
class ComposeContentLambda(
    @JvmField val text: String,
    @JvmField val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> b_2.n(null) { TextContentLambda(text, 0)() }
            // Everything composed under this branch is laid out right to left.
            1 -> CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                ComposeContentLambda(text, 0)()
            }
            2 -> ContentScaffold.render { ComposeContentLambda(text, 1)() }
            // Kinds 3 and 4 render the same way: bodyMedium, with every other argument left at its
            // default.
            3, 4 -> Text(text, style = MaterialTheme.typography.bodyMedium)
            // Any kind outside 0 to 4 lands here. It draws the text as a title in the primary
            // colour, across the full width.
            else -> Text(
                text,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

/**
 * The text inside the card of ComposeContentLambda kind 0.
 */
class TextContentLambda(
    @JvmField val text: String,
    @JvmField val kind: Int,
) {
    @Composable
    operator fun invoke() {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}
