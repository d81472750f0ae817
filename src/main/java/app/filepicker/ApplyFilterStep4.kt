/*
 * Edits settings through FilterUpdate mode 4, which sets includeVideos to enabled.
 */
package app.filepicker

suspend fun applyFilterStep4(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 4))
}
