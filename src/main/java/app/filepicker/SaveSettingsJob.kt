package app.filepicker

import app.settings.SettingsMode
import kotlinx.coroutines.CoroutineScope

class SaveSettingsJob(
    private val viewModel: HomeViewModel,
    private val mode: SettingsMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Changes only mode, and copy keeps every other stored setting.
        viewModel.settingsRepository.edit { it.copy(mode = mode) }
    }
}
