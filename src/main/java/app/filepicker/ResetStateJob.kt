/*
 * Suspend job that discards every stored setting by replacing the whole value with
 * Settings2.DEFAULT.
 */
package app.filepicker

import app.rename2.Settings2
import kotlinx.coroutines.CoroutineScope

class ResetStateJob(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsRepository.edit { Settings2.DEFAULT }
    }
}
