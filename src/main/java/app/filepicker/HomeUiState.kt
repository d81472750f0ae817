package app.filepicker

import app.rename2.Settings2

/**
 * Immutable snapshot. Changes replace it through copy(), as the folder permission job does to set
 * error.
 */
data class HomeUiState(
    val settings: Settings2,
    val selectedFolderUri: String?,
    val renameState: HomeContent,
    val batchFrameText: String,
    val error: String?
) {
    /** The rename pipeline's name for a copy with a new [renameState]. */
    fun copy(renameStatus: HomeContent): HomeUiState = copy(renameState = renameStatus)
}
