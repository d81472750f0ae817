package app.domain

import app.rename2.Settings2

/**
 * Where the settings are changed; app.settings.SettingsRepository is the one implementation.
 */
interface SettingsSource {
    suspend fun edit(transform: (Settings2) -> Settings2)
}
