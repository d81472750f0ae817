package app.filepicker

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

class ScanViewModel(private val appContext: Context, private val settingsRepository: SettingsRepository, private val fileRepository: InputServiceHolder) : ViewModel() {
    /**
     * Starts with default settings, no selected folder and a loading screen, so startScan does
     * nothing until a folder is set.
     */
    private val uiState: MutableStateFlow<HomeUiState> = MutableStateFlow(HomeUiState(Settings2.DEFAULT, null, HomeLoading, "", null))
    val state: StateFlow<HomeUiState>
    var scanRequested: Boolean = false
    private var scanJob: Job? = null

    init {
        state = this.uiState.asStateFlow()
        // Each settings emission replaces only the settings field. Collection lasts as long as
        // viewModelScope.
        settingsRepository.settingsFlow
            .onEach { settings -> uiState.value = uiState.value.copy(settings = settings) }
            .launchIn(viewModelScope)
    }

    fun resetState() {
        uiState.value = uiState.value.copy(renameState = HomeLoading, error = null)
    }

    fun startScan() {
        // This is a snapshot. The running scan keeps these settings even if newer ones arrive
        // later.
        val uiState: HomeUiState = this.uiState.value
        val selectedFolderUri: String =
            uiState.selectedFolderUri ?: return
        val settings = uiState.settings
        // Frame text is sent only when both isPro and addFrameToImage hold; otherwise null.
        val batchText = if (settings.isPro && settings.addFrameToImage) uiState.batchFrameText else null
        // Set before launching so the UI shows progress at count 0 right away.
        this.uiState.value = uiState.copy(renameState = ScanRunning(0, ""))
        scanJob = viewModelScope.launch {
            fileRepository.loadMediaItems(settingsRepository, selectedFolderUri, settings, batchText, this) { count, file ->
                this@ScanViewModel.uiState.value = this@ScanViewModel.uiState.value.copy(renameState = ScanRunning(current = count, currentFileName = file))
            }
        }
    }
}
