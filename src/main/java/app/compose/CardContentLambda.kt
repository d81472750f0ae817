/*
 * Draws one of three card bodies, chosen by caseIndex, and reads payload as a different type in
 * each. With 0 the payload is a Context, and the body is a rating prompt whose button runs a
 * RateAppAction built from it. With 1 it is a click handler for an empty-state notice with an
 * outlined button. With any other index it is a FileType, shown as an icon above its name. Callers
 * construct an instance with a matching pair and invoke it from a ColumnScope content slot.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.files.FileListSingletons
import app.icons.FileTypeIcon
import app.model.FileType

/**
 * payload and caseIndex must agree, because a payload of the wrong type for the chosen case throws
 * a ClassCastException at that branch's cast in invoke.
 */
class CardContentLambda(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) {

    /**
     * Each branch opens its own Column, padded by 16, 20 or 8dp, and centres its children
     * horizontally.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val modifier = Modifier
        // Only 0 and 1 are named cases, so any other value, such as 2 or -1, falls through to the
        // file-type tile.
        when (caseIndex) {
            0 -> {
                Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The rating body is a row of stars, a bold heading and a centred body text,
                    // then a full-width button, with 8, 4 and 12dp gaps between them.
                    Text("\u2b50\u2b50\u2b50\u2b50\u2b50", textAlign = TextAlign.Center, style = MaterialTheme.typography.displaySmall)
                    Spacer(modifier.height(8.dp))
                    Text(
                        "\u0627\u0632 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645 \u0631\u0627\u0636\u06cc \u0647\u0633\u062a\u06cc\u061f",
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(modifier.height(4.dp))
                    Text(
                        "\u0628\u0627 \u0627\u0645\u062a\u06cc\u0627\u0632 \u06f5 \u0633\u062a\u0627\u0631\u0647 \u062f\u0631 \u0628\u0627\u0632\u0627\u0631\u060c \u0628\u0647 \u062f\u06cc\u062f\u0647\u200c\u0634\u062f\u0646 \u0627\u067e \u06a9\u0645\u06a9 \u06a9\u0646. \u0646\u0638\u0631\u062a \u0631\u0648 \u0647\u0645 \u0645\u06cc\u200c\u062a\u0648\u0646\u06cc \u0628\u0631\u0627\u06cc \u0645\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc \u2014 \u0645\u06cc\u200c\u062e\u0648\u0646\u06cc\u0645 \u0648 \u0631\u0648\u06cc \u0646\u0633\u062e\u0647\u200c\u0647\u0627\u06cc \u0628\u0639\u062f\u06cc \u0627\u0639\u0645\u0627\u0644 \u0645\u06cc\u200c\u06a9\u0646\u06cc\u0645.",
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier.height(12.dp))
                    // A payload that is not a Context throws here when the case is 0.
                    val context = payload as Context
                    // Remembered click action, recreated when the context changes, so onClick keeps
                    // the same identity across recompositions.
                    val onClick = remember(context) { RateAppAction(context, 0) }
                    // The button label comes from AboutSingletons.rateButtonContent, and only the
                    // click action is built here.
                    Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), content = AboutSingletons.rateButtonContent)
                }
            }
            1 -> {
                // The empty-state body uses 20dp padding, wider than the rating body's 16dp, and
                // the icon's null contentDescription leaves it out for accessibility services.
                Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The tint is the same onSurfaceVariant colour the hint text below uses, so the
                    // icon and the hint share a color.
                    Icon(
                        Icons.Filled.Info,
                        contentDescription = null,
                        modifier = modifier.size(40.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(modifier.height(8.dp))
                    // The bold heading and the smaller hint below it are 4dp apart, with 12dp more
                    // before the button.
                    Text(
                        "\u0647\u06cc\u0686 \u0641\u0627\u06cc\u0644\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(modifier.height(4.dp))
                    Text(
                        "\u0634\u0627\u06cc\u062f \u0646\u0648\u0639 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0631\u0648 \u0645\u062d\u062f\u0648\u062f \u06a9\u0631\u062f\u06cc\u061f \u0641\u06cc\u0644\u062a\u0631\u0647\u0627\u06cc \u0628\u0627\u0644\u0627 \u0631\u0648 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(modifier.height(12.dp))
                    // The suppression covers casting payload to a function type, and the caller's
                    // handler runs as onClick. The label comes from
                    // FileListSingletons.emptyStateButtonContent.
                    @Suppress("UNCHECKED_CAST")
                    OutlinedButton(
                        onClick = payload as () -> Unit,
                        modifier = Modifier.fillMaxWidth(),
                        content = FileListSingletons.emptyStateButtonContent,
                    )
                }
            }
            else -> {
                // The file-type tile uses only 8dp padding, tighter than the other two bodies.
                Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Any payload other than a FileType throws at this cast.
                    val fileType = payload as FileType
                    // fillMaxWidth followed by wrapContentSize lets the icon keep its own size and
                    // centres it across the full width of the tile.
                    FileTypeIcon(fileType, Modifier.fillMaxWidth().wrapContentSize())
                    Spacer(modifier.height(6.dp))
                    // The name is capped at two lines, so a longer name is cut at the second line
                    // instead of making the tile taller.
                    Text(
                        fileType.displayNameFa,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
