/*
 * Picks the button text: an index below count - 1 gets the first label, and the last index gets
 * the second.
 */
package app.filepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ConfirmButtonContent(index: Int, count: Int) {
    val lastIndex = count - 1
    val label = if (index < lastIndex) "\u0628\u0639\u062f\u06cc" else "\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645"
    Text(label)
}
