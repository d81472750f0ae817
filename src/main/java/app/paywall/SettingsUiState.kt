/*
 * Pairs the current settings with the sample filename they produce.
 */
package app.paywall

import app.rename2.Settings2

data class SettingsUiState(
    val settings        : Settings2,
    val previewFilename : String,
)
