/*
 * Edits settings through FilterUpdate mode 3, which sets includePdfs to enabled.
 */
package app.filepicker

suspend fun applyFilterStep3(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 3))
}
