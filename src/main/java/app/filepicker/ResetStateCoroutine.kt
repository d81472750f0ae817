/*
 * Replaces the stored settings with LambdaDispatcher(12)'s result for them, cast to Settings2
 * inside edit.
 */
package app.filepicker

import app.ads.LambdaDispatcher
import app.rename2.Settings2
import app.settings.SettingsRepository

internal suspend fun SettingsRepository.resetSettings() {
    edit { LambdaDispatcher(12)(it) as Settings2 }
}
