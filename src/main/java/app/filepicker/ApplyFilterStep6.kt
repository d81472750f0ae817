/*
 * Edits settings through FilterUpdate mode 6, which sets processSubfolders to enabled.
 */
package app.filepicker

suspend fun applyFilterStep6(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 6))
}
