package app.rename

/**
 * The rename screen's state as the ad labels and LambdaDispatcher (kinds 10, 11 and the last) read
 * it: the Pro flag and the info, unlock and reset dialogs.
 */
data class RenameUiState(
    val isPro: Boolean = false,
    val showInfoDialog: Boolean = false,
    val showUnlockDialog: Boolean = false,
    val showResetDialog: Boolean = false
)
