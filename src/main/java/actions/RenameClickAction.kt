package actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.filepicker.HomeUiState
import app.filepicker.HomeViewModel

/**
 * The rename button. Pro users rename at once; free users first pass the rewarded-ad gate, which
 * opens when adDialogVisible is set.
 */
class RenameClickAction(
    private val viewModel: HomeViewModel,
    private val uiState: State<HomeUiState>,
    private val adDialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.settings.isPro) {
            viewModel.startScan()
        } else {
            adDialogVisible.value = true
        }
    }
}
