/*
 * Edits settings through FilterUpdate mode 5, which sets includeZips to enabled.
 */
package app.filepicker

suspend fun applyFilterStep5(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 5))
}
