/*
 * Suspend job that clears only the stored selected folder URI, keeping all other saved settings.
 */
package app.filepicker

import kotlinx.coroutines.CoroutineScope

class ClearStateJob(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsRepository.edit { it.copy(selectedFolderUri = null) }
    }
}
