/*
 * Stateless home-screen pieces: none keeps state of its own; they draw from their parameters and
 * report taps through the lambdas passed in, so the caller owns all state. settingsOf and
 * fileTypesSummary turn screen state into summary text, and folderLabel turns a stored tree Uri
 * into a short path for both the folder card and the result card. The isPremium flag decides
 * whether the frame card routes to upgrade, whether the in-place chip is enabled, and whether the
 * result shows a Pro hint. Button contents come from shared constants.
 */
@file:JvmName("HomeComponents")

package screens

import android.net.Uri
import android.provider.DocumentsContract
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.filepicker.CAMERA_FOLDER_BUTTON
import app.filepicker.CANCEL_BUTTON
import app.filepicker.CLOSE_BUTTON
import app.filepicker.CONTINUE_BUTTON
import app.filepicker.DISMISS_BUTTON
import app.filepicker.EDIT_BUTTON
import app.filepicker.FileTypesContent
import app.filepicker.FrameCardContent
import app.filepicker.HomeUiState
import app.filepicker.OK_BUTTON
import app.filepicker.OTHER_FOLDER_BUTTON
import app.filepicker.ScanRunning
import app.rename2.Alignment as TextPosition
import app.rename2.FrameStyle
import app.rename2.FrameTextMode
import app.rename2.Settings2

/**
 * The parts of the home screen, each drawn from the values passed in; every choice goes back out
 * through its callback.
 */

// The settings the home screen shows.
fun settingsOf(uiState: State<HomeUiState>): Settings2 = uiState.value.settings

// The chosen file types in the order of the file-types sheet, and whether subfolders are included.
fun fileTypesSummary(settings: Settings2): String {
    // Labels are added in a fixed order, so the summary follows the sheet's order whatever order
    // the switches were turned on.
    val types = buildList {
        if (settings.includeImages) add("عکس")
        if (settings.includeVideos) add("ویدیو")
        if (settings.includePdfs) add("PDF")
        if (settings.includeZips) add("ZIP")
        if (settings.includeDocuments) add("اسناد")
        if (settings.includeOtherFiles) add("سایر")
    }
    // The labels are joined with the Arabic comma, and with no type chosen a single placeholder
    // label replaces an empty string. Example: with images and PDFs chosen and subfolders on, the
    // two labels are joined and the subfolder suffix is appended.
    val summary = if (types.isEmpty()) "هیچ‌کدام" else types.joinToString("، ")
    return if (settings.processSubfolders) summary + " + زیرپوشه‌ها" else summary
}

/**
 * The chosen folder with a change button, or, before one is chosen, the Camera folder (opened
 * through onOpenFolder) and any other folder (onChangeFolder).
 */
@Composable
fun FolderPicker(selectedFolder: String?, onOpenFolder: () -> Unit, onChangeFolder: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // A null folder means none has been picked yet, which switches the card between the
            // two-button chooser and the summary row.
            if (selectedFolder == null) {
                Text(
                    "\ud83d\udcc1 \u067e\u0648\u0634\u0647\u0654 \u0639\u06a9\u0633\u200c\u0647\u0627 \u0631\u0648 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(Modifier.height(12.dp))
                // Both buttons only report the tap; the folder is picked by the caller.
                Button(onClick = onOpenFolder, modifier = Modifier.fillMaxWidth(), content = CAMERA_FOLDER_BUTTON)
                Spacer(Modifier.height(6.dp))
                OutlinedButton(onClick = onChangeFolder, modifier = Modifier.fillMaxWidth(), content = OTHER_FOLDER_BUTTON)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("\ud83d\udcc1", style = MaterialTheme.typography.titleMedium)
                    // weight(1f) gives the name column the space left by the icon and the edit
                    // button, so a long path is shortened instead of pushing the button off.
                    Column(Modifier.weight(1f)) {
                        Text(
                            "\u067e\u0648\u0634\u0647\u0654 \u0627\u0646\u062a\u062e\u0627\u0628\u200c\u0634\u062f\u0647",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // One line with an ellipsis, so a deep path is cut instead of wrapping.
                        Text(
                            folderLabel(selectedFolder),
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // Uses onChangeFolder, the same callback as the other-folder button.
                    TextButton(onClick = onChangeFolder, content = EDIT_BUTTON)
                }
            }
        }
    }
}

// A tree Uri such as ".../tree/primary%3ADCIM%2FCamera" is shown as "DCIM/Camera".
private fun folderLabel(treeUri: String): String {
    // getTreeDocumentId throws for a string that is not a tree Uri; runCatching turns that into
    // null, and the raw string is shown instead.
    val documentId = runCatching { DocumentsContract.getTreeDocumentId(Uri.parse(treeUri)) }.getOrNull()
        ?: return treeUri
    // Keeps what follows the first colon. An id without a colon comes back unchanged, because
    // substringAfter then returns the whole string. For "primary:" nothing follows the colon, so
    // the full id is kept.
    return documentId.substringAfter(':').ifEmpty { documentId }
}

/**
 * Warns that framing replaces the original photos; onConfirm goes on, onDismiss cancels.
 */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A tap outside, back, and the dismiss button all cancel; only the continue button calls
    // onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = CONTINUE_BUTTON) },
        dismissButton = { TextButton(onClick = onDismiss, content = DISMISS_BUTTON) },
        title = { Text("\u26a0\ufe0f \u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0647") },
        text = {
            Text(
                "\u0628\u0627 \u0641\u0639\u0627\u0644 \u0628\u0648\u062f\u0646 \u0641\u0631\u06cc\u0645\u060c \u0647\u0631 \u0639\u06a9\u0633 \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 \u0641\u0631\u06cc\u0645\u200c\u062f\u0627\u0631\u0634 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0647 \u0648 \u0628\u0631\u06af\u0634\u062a\u200c\u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",
            )
        },
    )
}

/**
 * The frame options card. Without Pro, a tap on the card goes to onUpgrade, and the card's own
 * toggle stays locked.
 */
@Composable
fun FrameOptions(
    isPremium: Boolean,
    frameEnabled: Boolean,
    frameStyle: FrameStyle,
    frameTextPosition: TextPosition,
    batchFrameText: String,
    frameTextScale: Float,
    onFrameEnabledChanged: (Boolean) -> Unit,
    onFrameStyleChanged: (FrameStyle) -> Unit,
    onFrameTextPositionChanged: (TextPosition) -> Unit,
    onBatchFrameTextChanged: (String) -> Unit,
    onFrameTextScaleChanged: (Float) -> Unit,
    onUpgrade: () -> Unit,
) {
    // FrameCardContent builds the card body from the current values and callbacks; it is run
    // inside whichever Card is chosen below, with that card's column scope.
    val content = FrameCardContent(
        frameEnabled, batchFrameText, onBatchFrameTextChanged, isPremium, onFrameEnabledChanged,
        frameStyle, onFrameStyleChanged, frameTextPosition, onFrameTextPositionChanged, frameTextScale,
        onFrameTextScaleChanged,
    )
    // The colors and the modifier are shared, so the premium card and the locked card look alike.
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer)
    val modifier = Modifier.fillMaxWidth()
    // The plain Card has no click of its own, so a premium user reaches only the controls inside.
    // The clickable overload sends a tap anywhere on the card to onUpgrade.
    if (isPremium) {
        Card(modifier = modifier, colors = colors) { content(this) }
    } else {
        Card(onClick = onUpgrade, modifier = modifier, colors = colors) { content(this) }
    }
}

/**
 * Where renamed files go. Replacing in place needs Pro; without it only the Pictime folder can be
 * chosen.
 */
@Composable
fun SaveModeSelector(saveMode: FrameTextMode, isPremium: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chip for the mode already chosen ignores taps. A tap on the other one calls onClick
        // with no argument, so the caller flips between the two modes. enabled = isPremium
        // disables this chip without Pro.
        FilterChip(
            selected = saveMode == FrameTextMode.ReplaceInPlace,
            onClick = { if (saveMode != FrameTextMode.ReplaceInPlace) onClick() },
            enabled = isPremium,
            label = {
                Text(
                    if (isPremium) {
                        "\u062c\u0627\u06cc\u06af\u0632\u06cc\u0646\u06cc \u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc"
                    } else {
                        "\ud83d\udd12 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646\u06cc \u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc (Pro)"
                    },
                )
            },
        )
        // No enabled flag is set, so this chip stays usable without Pro.
        FilterChip(
            selected = saveMode == FrameTextMode.SaveToPictimeFolder,
            onClick = { if (saveMode != FrameTextMode.SaveToPictimeFolder) onClick() },
            label = { Text("\u06a9\u067e\u06cc \u062f\u0631 pictime/") },
        )
    }
}

/**
 * The button that starts a rename; withFrame says the photos also get their date frame.
 */
@Composable
fun RenameButton(enabled: Boolean, onClick: () -> Unit, withFrame: Boolean) {
    // Full width and 52 dp tall; whether it is enabled is the caller's choice.
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().height(52.dp)) {
        // Only the label depends on withFrame; the same onClick runs in both cases.
        Text(
            if (withFrame) {
                "\u2728 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 + \u0641\u0631\u06cc\u0645"
            } else {
                "\u2728 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627"
            },
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * A running rename: how many files are done and the one being renamed.
 */
@Composable
fun RenameProgress(state: ScanRunning, onCancel: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // state.current is appended to the heading as it is.
            Text(
                "\u062f\u0631 \u062d\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645\u2026 " + state.current,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(10.dp))
            // The total is not known while scanning, so the bar runs without an end.
            LinearProgressIndicator(Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            // The file name is kept to one line with an ellipsis, so long names do not make the
            // card taller.
            Text(
                state.currentFileName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(8.dp))
            // Only reports the tap; stopping the work is up to the caller.
            OutlinedButton(onClick = onCancel, content = CANCEL_BUTTON)
        }
    }
}

/**
 * A finished rename: the counts, the reasons files were skipped or failed, and where the results
 * were written.
 */
@Composable
fun RenameResult(
    renamedCount: Int,
    skippedCount: Int,
    failedCount: Int,
    skippedReasons: List<String?>,
    failedReasons: List<String?>,
    resultFolder: String?,
    savedToPictimeFolder: Boolean,
    onDismiss: () -> Unit,
    isPremium: Boolean,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // The renamed count is shown even when it is zero.
            Text(
                "\u2705 " + renamedCount + " \u0641\u0627\u06cc\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u06af\u0631\u0641\u062a",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            // The skipped and failed lines appear only for counts above zero.
            if (skippedCount > 0) {
                Text("\u23ed " + skippedCount + " \u0641\u0627\u06cc\u0644 \u0631\u062f \u0634\u062f", style = MaterialTheme.typography.bodyMedium)
            }
            if (failedCount > 0) {
                Text(
                    "\u26a0\ufe0f " + failedCount + " \u0641\u0627\u06cc\u0644 \u0646\u0627\u0645\u0648\u0641\u0642",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // At most five reasons of each kind are listed.
            (failedReasons.filterNotNull().take(5) + skippedReasons.filterNotNull().take(5)).forEach {
                // Null reasons are dropped before the cap, and failures come first. Example: 7
                // failure reasons and 2 skip reasons give 5 + 2 = 7 bullet lines, each at most two
                // lines long.
                Text(
                    "\u2022 $it",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            // The Pictime case shows a fixed path. Otherwise the result folder goes through
            // folderLabel, and a null folder leaves only the icon.
            Text(
                if (savedToPictimeFolder) {
                    "\ud83d\udcc2 \u0646\u062a\u06cc\u062c\u0647 \u062f\u0631 Pictures/Pictime"
                } else {
                    "\ud83d\udcc2 " + (resultFolder?.let(::folderLabel) ?: "")
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Shown only to a user without Pro whose files went to the Pictime folder.
            if (savedToPictimeFolder && !isPremium) {
                Text(
                    "\ud83d\udd12 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646\u06cc \u062f\u0631 \u0647\u0645\u0627\u0646 \u067e\u0648\u0634\u0647 \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 Pro",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            // align(Alignment.End) is the column-scope alignment and places the OK button at the
            // card's end edge.
            Button(onClick = onDismiss, modifier = Modifier.align(Alignment.End), content = OK_BUTTON)
        }
    }
}

/**
 * A batch that found nothing to rename.
 */
@Composable
fun RenameEmptyMessage(onDismiss: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // The card offers only dismissal; no retry is offered here.
            Text(
                "\u0641\u0627\u06cc\u0644\u06cc \u0628\u0631\u0627\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f \u2014 \u067e\u0648\u0634\u0647 \u06cc\u0627 \u0646\u0648\u0639 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0631\u0648 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646.",
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(8.dp))
            Button(onClick = onDismiss, modifier = Modifier.align(Alignment.End), content = OK_BUTTON)
        }
    }
}

/**
 * An error message with a button that dismisses it.
 */
@Composable
fun ErrorMessage(message: String, onDismiss: () -> Unit) {
    // The errorContainer background with onErrorContainer text takes both colors from the theme as
    // a matched pair.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(message, color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(8.dp))
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End), content = OK_BUTTON)
        }
    }
}

/**
 * The sheet of file types to rename, and whether subfolders are included.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsSheet(
    includeImages: Boolean,
    includeVideos: Boolean,
    includePdfs: Boolean,
    includeZips: Boolean,
    includeDocuments: Boolean,
    includeOtherFiles: Boolean,
    processSubfolders: Boolean,
    onIncludeImagesChanged: (Boolean) -> Unit,
    onIncludeVideosChanged: (Boolean) -> Unit,
    onIncludePdfsChanged: (Boolean) -> Unit,
    onIncludeZipsChanged: (Boolean) -> Unit,
    onIncludeDocumentsChanged: (Boolean) -> Unit,
    onIncludeOtherFilesChanged: (Boolean) -> Unit,
    onProcessSubfoldersChanged: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet away and the close button both call onDismiss. Each toggle reports through
    // its own callback as it changes, with no confirm step.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp)) {
            Text(
                "\ud83d\uddc2 \u0646\u0648\u0639 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(8.dp))
            // Each value is passed next to its own callback, in the order the sheet lists them.
            FileTypesContent(
                includeImages, onIncludeImagesChanged,
                includeVideos, onIncludeVideosChanged,
                includePdfs, onIncludePdfsChanged,
                includeZips, onIncludeZipsChanged,
                includeDocuments, onIncludeDocumentsChanged,
                includeOtherFiles, onIncludeOtherFilesChanged,
                processSubfolders, onProcessSubfoldersChanged,
            )
            Spacer(Modifier.height(8.dp))
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), content = CLOSE_BUTTON)
        }
    }
}

/**
 * One file-type row: a tap anywhere on it flips the switch.
 */
@Composable
fun FileTypeRow(emoji: String, label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // clickable comes before padding, so the touch area includes the vertical padding. The row
    // reports !checked, and the switch reports the value it moved to, so both paths give the same
    // new state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(emoji, style = MaterialTheme.typography.titleMedium)
        // weight(1f) lets the label fill the middle and pushes the switch to the row's end.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * One frame style to choose; the chosen one is outlined.
 */
@Composable
fun frameStyleOption(style: FrameStyle, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // An unselected card gets no border at all.
    Card(
        onClick = onClick,
        modifier = modifier,
        border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        // The label is the enum constant's name as it is; a chosen style is also shown in bold.
        Text(
            style.name,
            modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp, horizontal = 4.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = if (isSelected) FontWeight.Bold else null,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
