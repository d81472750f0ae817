/*
 * Edits settings through FilterUpdate mode 2, which sets includeOtherFiles to enabled.
 */
package app.filepicker

suspend fun applyFilterStep2(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 2))
}
