/*
 * Keeps the home screen state in one MutableStateFlow, exposed read-only as state, and turns UI
 * events into coroutines in viewModelScope. Most handlers only edit the settings repository, and
 * the saved settings come back through the settingsFlow collected in init. A scan reads from the
 * current state, marks it running and runs loadMediaItems, which writes progress and results back;
 * cancelling stops that job.
 */
package app.filepicker

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rename2.Alignment
import app.rename2.FrameStyle
import app.rename2.FrameTextMode
import app.rename2.Settings2
import app.settings.SettingsRepository
import app.storage.InputServiceHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// The home view model, under the name the home jobs use.
typealias HomeViewModel = ScanViewModel

class ScanViewModel(val appContext: Context, val settingsRepository: SettingsRepository, val inputServiceHolder: InputServiceHolder) : ViewModel() {
    /**
     * Starts from Settings2.DEFAULT and HomeLoading until the first settings emission arrives.
     */
    val uiState: MutableStateFlow<HomeUiState> = MutableStateFlow(HomeUiState(Settings2.DEFAULT, null, HomeLoading, "", null))
    val state: StateFlow<HomeUiState>
    var scanRequested: Boolean = false
    /**
     * The scan coroutine last launched by startScan; onCancelRename cancels it and sets it to
     * null.
     */
    private var scanJob: Job? = null

    init {
        state = this.uiState.asStateFlow()
        // Each settings emission replaces the settings and the folder chosen in them. Collection
        // lasts as long as viewModelScope.
        settingsRepository.settingsFlow
            .onEach { settings -> uiState.value = uiState.value.copy(settings = settings, selectedFolderUri = settings.selectedFolderUri) }
            .launchIn(viewModelScope)
    }

    /**
     * Only the scan state and error are reset; settings, folder and batch frame text stay as they
     * are.
     */
    fun resetState() {
        uiState.value = uiState.value.copy(renameState = HomeLoading, error = null)
    }

    fun startScan() {
        val uiState: HomeUiState = this.uiState.value
        val selectedFolderUri: String =
            uiState.selectedFolderUri ?: return
        val settings = uiState.settings
        // Batch text is passed only for pro users with framing on; for example, isPro true and
        // addFrameToImage false gives null.
        val batchText = if (settings.isPro && settings.addFrameToImage) uiState.batchFrameText else null
        this.uiState.value = uiState.copy(renameState = ScanRunning(0, ""))
        // The rename reports its progress and result into uiState.
        scanJob = viewModelScope.launch {
            // Gets the settings as read from the snapshot, not a fresh read from the repository.
            loadMediaItems(this@ScanViewModel, selectedFolderUri, settings, batchText)
        }
    }

    fun onCancelRename() {
        scanJob?.cancel()
        scanJob = null
        resetState()
    }

    // ── Folder ──
    fun onFolderPicked(uri: Uri) {
        // The folder, clear and reset handlers hand the view model to job objects that serve as
        // the coroutine body.
        viewModelScope.launch(block = PersistFolderPermissionJob(this, uri))
    }

    fun clearFolder() {
        viewModelScope.launch(block = ClearStateJob(this))
    }

    fun resetSettings() {
        viewModelScope.launch(block = ResetStateJob(this))
    }

    // ── File types ──
    fun onIncludeImagesChanged(enabled: Boolean) {
        // The filter steps do not follow the handler order: images 1, videos 4, PDFs 3, zips 5,
        // documents 0, other 2, subfolders 6.
        viewModelScope.launch { applyFilterStep1(this@ScanViewModel, enabled) }
    }

    fun onIncludeVideosChanged(enabled: Boolean) {
        viewModelScope.launch { applyFilterStep4(this@ScanViewModel, enabled) }
    }

    fun onIncludePdfsChanged(enabled: Boolean) {
        viewModelScope.launch { applyFilterStep3(this@ScanViewModel, enabled) }
    }

    fun onIncludeZipsChanged(enabled: Boolean) {
        viewModelScope.launch { applyFilterStep5(this@ScanViewModel, enabled) }
    }

    fun onIncludeDocumentsChanged(enabled: Boolean) {
        viewModelScope.launch { applyFilterStep0(this@ScanViewModel, enabled) }
    }

    fun onIncludeOtherFilesChanged(enabled: Boolean) {
        viewModelScope.launch { applyFilterStep2(this@ScanViewModel, enabled) }
    }

    fun onProcessSubfoldersChanged(enabled: Boolean) {
        viewModelScope.launch { applyFilterStep6(this@ScanViewModel, enabled) }
    }

    // ── Save mode ──
    fun onSaveModeChanged(mode: FrameTextMode) {
        viewModelScope.launch(block = SaveSettingsJob(this, mode))
    }

    // ── Frame ──
    fun onFrameEnabledChanged(enabled: Boolean) {
        // The change reaches uiState only when settingsFlow emits the saved settings, not here.
        viewModelScope.launch { settingsRepository.edit { it.copy(addFrameToImage = enabled) } }
    }

    // The overwrite warning was confirmed: it is not shown again and the frame is turned on.
    fun onFrameWarningAcknowledged() {
        viewModelScope.launch {
            settingsRepository.edit { it.copy(hasAcknowledgedFrameWarning = true, addFrameToImage = true) }
        }
    }

    fun onFrameStyleChanged(style: FrameStyle) {
        viewModelScope.launch { settingsRepository.edit { it.copy(frameStyle = style) } }
    }

    fun onFrameTextPositionChanged(position: Alignment) {
        viewModelScope.launch(block = SaveRenameConfigJob(this, position))
    }

    fun onFrameTextScaleChanged(scale: Float) {
        viewModelScope.launch(block = UpdateFontSizeJob(this, scale))
    }

    fun onBatchFrameTextChanged(text: String) {
        // Batch text lives only in uiState; settings emissions copy other fields and leave it as
        // it is.
        uiState.value = uiState.value.copy(batchFrameText = text)
    }

    // ── Tour ──
    fun onHomeTourFinished() {
        viewModelScope.launch { settingsRepository.edit { it.copy(hasSeenHomeTour = true) } }
    }
}
