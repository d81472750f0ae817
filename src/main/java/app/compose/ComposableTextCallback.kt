/*
 * Renders a title and subtitle pair: kind 0 draws a PainterResources feature row, and any other
 * kind draws b_2.l's bold-title section; invoke never reads changedFlags.
 */
package app.compose

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composable
import app.layout.PainterResources

class ComposableTextCallback(
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> PainterResources.featureRow(title, subtitle)
            else -> b_2.l(title, subtitle)
        }
    }
}
