/*
 * Lays out a vertically scrolling column of toggle rows that choose which kinds of files, and
 * whether subfolders, are included. The rows hold no state of their own. Each one gets its current
 * Boolean from the caller and hands changes to the caller's callback, so a row only shows a new
 * value once the caller passes it back in. A divider separates the six type rows from the
 * subfolder row.
 */
package app.filepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import screens.FileTypeRow

@Composable
fun FileTypesContent(
    includePhotos: Boolean,
    onPhotosClick: (Boolean) -> Unit,
    includeVideos: Boolean,
    onVideosClick: (Boolean) -> Unit,
    includePdf: Boolean,
    onPdfClick: (Boolean) -> Unit,
    includeZip: Boolean,
    onZipClick: (Boolean) -> Unit,
    includeDocs: Boolean,
    onDocsClick: (Boolean) -> Unit,
    includeOthers: Boolean,
    onOthersClick: (Boolean) -> Unit,
    includeSubfolders: Boolean,
    onSubfoldersClick: (Boolean) -> Unit,
) {
    // The remembered scroll state keeps its position across recompositions and lets all seven rows
    // stay reachable when the height is short.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Each call passes an icon string, a label string, the current flag and that flag's
        // callback, in that order.
        FileTypeRow(
            "\ud83d\udcf7",
            "\u0639\u06a9\u0633\u200c\u0647\u0627",
            includePhotos,
            onPhotosClick,
        )
        FileTypeRow(
            "\ud83c\udfac",
            "\u0648\u06cc\u062f\u06cc\u0648\u0647\u0627",
            includeVideos,
            onVideosClick,
        )
        FileTypeRow(
            "\ud83d\udcc4",
            "\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc PDF",
            includePdf,
            onPdfClick,
        )
        FileTypeRow(
            "\ud83d\udddc",
            "\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0641\u0634\u0631\u062f\u0647 ZIP",
            includeZip,
            onZipClick,
        )
        FileTypeRow(
            "\ud83d\udcdd",
            "\u0627\u0633\u0646\u0627\u062f Word \u0648 Excel",
            includeDocs,
            onDocsClick,
        )
        FileTypeRow(
            "\ud83d\udce6",
            "\u0647\u0645\u0647\u0654 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631 (TXT\u060c APK\u060c EPUB\u060c \u2026)",
            includeOthers,
            onOthersClick,
        )
        // Uses the theme's outlineVariant colour with 6dp above and below, which sets the
        // subfolder row apart.
        HorizontalDivider(
            Modifier.padding(vertical = 6.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        // This flag is passed the same way as the type flags but is toggled independently of them.
        FileTypeRow(
            "\ud83d\udcc2",
            "\u0634\u0627\u0645\u0644 \u0632\u06cc\u0631\u067e\u0648\u0634\u0647\u200c\u0647\u0627",
            includeSubfolders,
            onSubfoldersClick,
        )
    }
}
