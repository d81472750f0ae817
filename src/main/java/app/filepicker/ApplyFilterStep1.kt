/*
 * Edits settings through FilterUpdate mode 1, which sets includeImages to enabled.
 */
package app.filepicker

suspend fun applyFilterStep1(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 1))
}
