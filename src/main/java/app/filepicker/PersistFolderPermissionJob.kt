/*
 * Asks the content resolver to keep persistable access to a picked folder URI. Only if that call
 * succeeds is the URI saved as the selected folder in settings. A failure is reported to Sentry
 * and written as an error into the view model's UI state, and the previously saved folder is left
 * unchanged.
 */
package app.filepicker

import android.net.Uri
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope

class PersistFolderPermissionJob(
    private val viewModel: HomeViewModel,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            // read | write access
            viewModel.appContext
                .contentResolver
                .takePersistableUriPermission(uri, 3)
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            Sentry.captureException(e)
            val update = viewModel.uiState
            update.value = update.value.copy(error = "دسترسی به پوشه تأیید نشد — دوباره انتخاب کنید")
        }
        if (result.isSuccess) {
            viewModel.settingsRepository.edit { it.copy(selectedFolderUri = uri.toString()) }
        }
    }
}
