package app.rename

/**
 * The rename settings state (isPro, the save mode) under the name the ad labels use; the one
 * class is app.rename2.Settings2.
 */
typealias RenameUiState = app.rename2.Settings2
