package app.filepicker

import app.rename2.Alignment
import kotlinx.coroutines.CoroutineScope

class SaveRenameConfigJob(
    private val viewModel: HomeViewModel,
    private val config: Alignment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The config value is stored as the frame text position. Other settings are kept.
        viewModel.settingsRepository.edit { it.copy(frameTextPosition = config) }
    }
}
