/*
 * Edits settings through FilterUpdate mode 0, which sets includeDocuments to enabled.
 */
package app.filepicker

suspend fun applyFilterStep0(owner: HomeViewModel, enabled: Boolean) {
    owner.settingsRepository.edit(FilterUpdate(enabled, 0))
}
