/*
 * Declares the preferences DataStore named "settings", which SettingsRepository reads and edits.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import android.content.Context

val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings"
)
