package app.filepicker

import app.settings.Alignment
import kotlinx.coroutines.CoroutineScope

class SaveRenameConfigJob(
    private val viewModel: HomeViewModel,
    private val config: Alignment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The config value is stored as the alignment field. Other settings are kept.
        viewModel.settingsRepository.edit { it.copy(alignment = config) }
    }
}
