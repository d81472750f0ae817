package app.filepicker

import app.rename2.FrameTextMode
import kotlinx.coroutines.CoroutineScope

class SaveSettingsJob(
    private val viewModel: HomeViewModel,
    private val mode: FrameTextMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Changes only the output mode, and copy keeps every other stored setting.
        viewModel.settingsRepository.edit { it.copy(outputMode = mode) }
    }
}
