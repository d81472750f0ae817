package app.filepicker

import kotlinx.coroutines.CoroutineScope

class UpdateFontSizeJob(
    private val viewModel: HomeViewModel,
    private val sizeSp: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stored as given as the frame text scale. No range check is done here.
        viewModel.settingsRepository.edit { it.copy(frameTextScale = sizeSp) }
    }
}
