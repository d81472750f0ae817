package app.filepicker

import actions.ConfirmDialogAction
import actions.RenameClickAction
import actions.requestFramePermission
import ads.BannerAds
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rename2.FrameTextMode
import com.lorvavo.app.R
import screens.AdDialog
import screens.ConfirmDialog
import screens.ErrorMessage
import screens.FolderPicker
import screens.FrameOptions
import screens.RenameButton
import screens.RenameEmptyMessage
import screens.RenameProgress
import screens.RenameResult
import screens.SaveModeSelector
import screens.SettingsSheet
import screens.SettingsSummary
import screens.settingsOf
import tour.Tour

/** Content of the home screen, laid out inside the given padding. */
class HomeScreenContent(
    val viewModel: HomeViewModel,
    val navigator: HomeNavigator,
    val context: Context,
    val pickerLauncher: ActivityResultLauncher<String>,
    val uiState: State<HomeUiState>,
    val onDismiss: () -> Unit,
    val saveLauncher: ActivityResultLauncher<Uri?>,
    val imageUri: Uri,
    val bottomSheetVisible: MutableState<Boolean>,
    val snackbarVisible: MutableState<Boolean>,
) {
    /**
     * Builds one outer box that fills the area inside padding. It holds a column of home controls,
     * and the settings sheet and tour are emitted after the column's content.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val modifier = Modifier
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The same 16 is used for the column's side inset and several spacers, so changing it
            // moves all of them together.
            val largeGap = 16.dp
            Column(
                Modifier.fillMaxSize().padding(horizontal = largeGap).verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier.height(8.dp))
                Image(
                    painterResource(R.drawable.pictime_logo),
                    "\u0644\u0648\u06af\u0648\u06cc \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645",
                    modifier.size(80.dp),
                )
                Spacer(modifier.height(largeGap))
                // isPro is read again on every pass, so the banner follows changes to the setting
                // without any extra key.
                BannerAds.BannerAd("home_top_banner", uiState.value.settings.isPro, null)
                Spacer(modifier.height(largeGap))
                val fillMaxWidth = Modifier.fillMaxWidth()
                // This lambda is built only once and compares no key. It keeps the navigator from
                // the first pass, and a later navigator instance is never picked up. The settings
                // and rename targets below work the same way.
                val folderTarget = remember { HomeLambdaFactory(navigator, 0) }
                Box(Tour.tourTarget(fillMaxWidth, folderTarget)) {
                    val selectedFolder = uiState.value.selectedFolderUri
                    // This is rebuilt when saveLauncher or imageUri changes. It differs from the
                    // change-folder action below only by the extra imageUri (the Camera folder it
                    // opens at), even though both use the same launcher.
                    val onOpenFolder = remember(saveLauncher, imageUri) { { saveLauncher.launch(imageUri) } }
                    val onChangeFolder = remember(saveLauncher) { { saveLauncher.launch(null) } }
                    FolderPicker(selectedFolder, onOpenFolder, onChangeFolder)
                }
                // The settings summary appears only after a folder is chosen and while the rename
                // state is idle.
                val hasFolder = uiState.value.selectedFolderUri != null
                if (hasFolder && uiState.value.renameState is HomeLoading) {
                    Spacer(modifier.height(12.dp))
                    val settingsTarget = remember { HomeLambdaFactory(navigator, 2) }
                    Box(Tour.tourTarget(fillMaxWidth, settingsTarget)) {
                        val settings = uiState.value.settings
                        // This has no key, so it stays bound to the bottomSheetVisible holder from
                        // the first pass.
                        val onOpenSettings = remember { { bottomSheetVisible.value = true } }
                        SettingsSummary(settings, onOpenSettings)
                    }
                }
                // The confirm flag starts false and is created only once. The frame callback and
                // the confirm action both receive this same holder, so either can see a change
                // made by the other.
                val confirmDialogVisible = remember { mutableStateOf(false) }
                if (confirmDialogVisible.value) {
                    // The confirm action is built only while the dialog is showing. It is rebuilt
                    // when viewModel, context or pickerLauncher changes.
                    val onConfirm = remember(viewModel, context, pickerLauncher) {
                        ConfirmDialogAction(viewModel, confirmDialogVisible, context, pickerLauncher)
                    }
                    val onDismissConfirm = remember { { confirmDialogVisible.value = false } }
                    ConfirmDialog(onConfirm, onDismissConfirm)
                }
                // Frame options are shown only in the idle state, so they disappear while a rename
                // is running or its result is displayed.
                if (uiState.value.renameState is HomeLoading) {
                    Spacer(modifier.height(largeGap))
                    val isPremium = uiState.value.settings.isPro
                    val frameEnabled = uiState.value.settings.addFrameToImage
                    val frameStyle = uiState.value.settings.frameStyle
                    val frameTextPosition = uiState.value.settings.frameTextPosition
                    val batchFrameText = uiState.value.batchFrameText
                    val frameTextScale = uiState.value.settings.frameTextScale
                    // Unlike the method references below, the frame callback is also keyed on the
                    // uiState holder and on confirmDialogVisible's siblings context and
                    // pickerLauncher. Turning the frame on shows the overwrite warning until it has
                    // been confirmed once.
                    val onFrameEnabledChanged: (Boolean) -> Unit = remember(uiState, viewModel, context, pickerLauncher) {
                        { enabled ->
                            if (enabled && !uiState.value.settings.hasAcknowledgedFrameWarning) {
                                confirmDialogVisible.value = true
                            } else {
                                viewModel.onFrameEnabledChanged(enabled)
                                if (enabled) {
                                    requestFramePermission(context, pickerLauncher)
                                }
                            }
                        }
                    }
                    // Each method reference here is rebuilt only when viewModel changes.
                    val onFrameStyleChanged = remember(viewModel) { viewModel::onFrameStyleChanged }
                    val onFrameTextPositionChanged = remember(viewModel) { viewModel::onFrameTextPositionChanged }
                    val onBatchFrameTextChanged = remember(viewModel) { viewModel::onBatchFrameTextChanged }
                    val onFrameTextScaleChanged = remember(viewModel) { viewModel::onFrameTextScaleChanged }
                    FrameOptions(
                        isPremium, frameEnabled, frameStyle, frameTextPosition, batchFrameText, frameTextScale,
                        onFrameEnabledChanged, onFrameStyleChanged, onFrameTextPositionChanged, onBatchFrameTextChanged,
                        onFrameTextScaleChanged, onDismiss,
                    )
                }
                // The ad flag is separate from the confirm flag and starts false. RenameClickAction
                // receives this holder.
                val adDialogVisible = remember { mutableStateOf(false) }
                // The loop stops at the first Activity, or at the first context that is not a
                // ContextWrapper. A plain Context leaves activity null.
                if (adDialogVisible.value) {
                    // Walk the wrapper chain to find the hosting activity
                    var localContext = LocalContext.current
                    var activity: Activity? = null
                    while (localContext is ContextWrapper) {
                        if (localContext is Activity) {
                            activity = localContext
                            break
                        }
                        localContext = localContext.baseContext
                    }
                    if (activity != null) {
                        // The reward was granted: the gate closes and the rename starts.
                        val onAdFinished = remember(viewModel) {
                            {
                                adDialogVisible.value = false
                                viewModel.startScan()
                            }
                        }
                        val onAdDismissed = remember(viewModel) { { adDialogVisible.value = false } }
                        AdDialog(activity, onAdFinished, onAdDismissed)
                    } else {
                        // The flag is cleared before startScan runs. While it stays true, this
                        // block runs again on each pass and would call startScan again.
                        adDialogVisible.value = false
                        viewModel.startScan()
                    }
                }
                // Exactly one rename-state panel follows, one for each of the five states.
                Spacer(modifier.height(24.dp))
                when (val renameState = uiState.value.renameState) {
                    is HomeLoading -> {
                        val saveMode = uiState.value.settings.outputMode
                        val isPremium = uiState.value.settings.isPro
                        // Switches to the other save mode; only Pro may leave the Pictime folder.
                        // This is keyed on uiState as well as viewModel, so a new uiState holder
                        // rebuilds the click action.
                        val onSaveModeClick = remember(uiState, viewModel) {
                            {
                                val settings = uiState.value.settings
                                if (settings.isPro) {
                                    viewModel.onSaveModeChanged(
                                        when (settings.outputMode) {
                                            FrameTextMode.ReplaceInPlace -> FrameTextMode.SaveToPictimeFolder
                                            FrameTextMode.SaveToPictimeFolder -> FrameTextMode.ReplaceInPlace
                                        },
                                    )
                                }
                            }
                        }
                        SaveModeSelector(saveMode, isPremium, onSaveModeClick)
                        Spacer(modifier.height(10.dp))
                        val buttonWidth = Modifier.fillMaxWidth()
                        val renameTarget = remember { HomeLambdaFactory(navigator, 1) }
                        Box(Tour.tourTarget(buttonWidth, renameTarget)) {
                            val state = uiState.value
                            // Without a selected folder the rename button is still drawn, but it
                            // is disabled.
                            val renameEnabled = state.selectedFolderUri != null && state.renameState !is ScanRunning
                            val onRename = remember(uiState, viewModel) { RenameClickAction(viewModel, uiState, adDialogVisible) }
                            val currentSettings = uiState.value.settings
                            // The third argument is true only when the user is premium and the
                            // frame is enabled.
                            RenameButton(renameEnabled, onRename, currentSettings.isPro && currentSettings.addFrameToImage)
                        }
                        Spacer(modifier.height(6.dp))
                        // Each save mode has its hint; a new mode needs a branch here.
                        val modeHint = when (uiState.value.settings.outputMode) {
                            FrameTextMode.ReplaceInPlace ->
                                "\u0641\u0627\u06cc\u0644 \u0627\u0635\u0644\u06cc \u062f\u0631 \u0647\u0645\u0627\u0646 \u067e\u0648\u0634\u0647 \u062c\u0627\u06cc\u200c\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0647"
                            FrameTextMode.SaveToPictimeFolder ->
                                "\u06a9\u067e\u06cc \u062f\u0631 pictime/ \u2014 \u0627\u0635\u0644\u06cc \u062f\u0633\u062a\u200c\u0646\u062e\u0648\u0631\u062f\u0647 \u0645\u06cc\u200c\u0645\u0648\u0646\u0647"
                        }
                        Text(
                            modeHint,
                            buttonWidth,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    is ScanRunning -> {
                        val onCancelRename = remember(viewModel) { viewModel::onCancelRename }
                        RenameProgress(renameState, onCancelRename)
                    }
                    is ScanDone -> {
                        // The destination is decided from the effective settings, whereas the hint
                        // above reads the raw outputMode.
                        val effectiveSettings = uiState.value.settings.reset()
                        val pictimeFolder = FrameTextMode.SaveToPictimeFolder
                        val savedToPictimeFolder = effectiveSettings.outputMode == pictimeFolder
                        // The selected folder is passed as the result folder whether or not the
                        // files went to the pictime folder.
                        val resultFolder = uiState.value.selectedFolderUri
                        // Done, Empty, Failed and the general error panel all dismiss through
                        // resetState.
                        val onResultDismissed = remember(viewModel) { viewModel::resetState }
                        val isPremium = uiState.value.settings.isPro
                        RenameResult(
                            renameState.successCount, renameState.skippedCount, renameState.failureCount,
                            renameState.skippedReasons, renameState.failureReasons, resultFolder, savedToPictimeFolder,
                            onResultDismissed, isPremium,
                        )
                    }
                    is HomeFailure -> {
                        val onEmptyDismissed = remember(viewModel) { viewModel::resetState }
                        RenameEmptyMessage(onEmptyDismissed)
                    }
                    is ScanFailed -> {
                        val onFailureDismissed = remember(viewModel) { viewModel::resetState }
                        ErrorMessage(renameState.message, onFailureDismissed)
                    }
                }
                // This error panel does not depend on the rename state. When a ScanFailed state and
                // a non-null error occur together, two error panels are shown.
                val errorMessage = uiState.value.error
                if (errorMessage != null) {
                    Spacer(modifier.height(largeGap))
                    val onErrorDismissed = remember(viewModel) { viewModel::resetState }
                    ErrorMessage(errorMessage, onErrorDismissed)
                }
                val bannerGap = 20.dp
                Spacer(modifier.height(bannerGap))
                BannerAds.BannerAd("home_bottom_banner", uiState.value.settings.isPro, null)
                Spacer(modifier.height(bannerGap))
            }
            // The settings sheet is emitted after the column's content, not inside the
            // state-specific panels.
            if (bottomSheetVisible.value) {
                val settings = uiState.value.settings
                // The seven setters below are each rebuilt when viewModel changes.
                val onIncludeImagesChanged = remember(viewModel) { viewModel::onIncludeImagesChanged }
                val onIncludeVideosChanged = remember(viewModel) { viewModel::onIncludeVideosChanged }
                val onIncludePdfsChanged = remember(viewModel) { viewModel::onIncludePdfsChanged }
                val onIncludeZipsChanged = remember(viewModel) { viewModel::onIncludeZipsChanged }
                val onIncludeDocumentsChanged = remember(viewModel) { viewModel::onIncludeDocumentsChanged }
                val onIncludeOtherFilesChanged = remember(viewModel) { viewModel::onIncludeOtherFilesChanged }
                val onProcessSubfoldersChanged = remember(viewModel) { viewModel::onProcessSubfoldersChanged }
                // This has no key, so it stays bound to the first bottomSheetVisible holder, just
                // like the open action above.
                val onDismissSheet = remember { { bottomSheetVisible.value = false } }
                SettingsSheet(
                    settings.includeImages, settings.includeVideos, settings.includePdfs, settings.includeZips,
                    settings.includeDocuments, settings.includeOtherFiles, settings.processSubfolders,
                    onIncludeImagesChanged, onIncludeVideosChanged, onIncludePdfsChanged, onIncludeZipsChanged,
                    onIncludeDocumentsChanged, onIncludeOtherFilesChanged, onProcessSubfoldersChanged, onDismissSheet,
                )
            }
            // The tour shows when the effective settings say it has not been seen, or whenever
            // snackbarVisible is true. Its finish action receives snackbarVisible.
            val hasSeenTour = settingsOf(uiState).reset().hasSeenHomeTour
            if (!hasSeenTour || snackbarVisible.value) {
                val onTourFinished = remember(viewModel) {
                    {
                        snackbarVisible.value = false
                        viewModel.onHomeTourFinished()
                    }
                }
                Tour.TourOverlay(navigator, onTourFinished)
            }
        }
    }
}
