/*
 * Turns one settings update into preference writes inside a DataStore edit. It rebuilds the
 * current settings from the editor through the repository's buildSettings, applies updateFn, and
 * then writes every field back, even fields the update left unchanged. The storage formats mirror
 * what buildSettings parses: enums by name, calendar sets as id sets, and the calendar order as
 * ids joined with '|'. Because every key is written, one save also stores defaults for any keys
 * that were missing.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.rename2.Settings2

internal class SettingsSaveAction(val owner: SettingsRepository, val updateFn: (Settings2) -> Settings2) {
    suspend fun invokeSuspend(editor: MutablePreferences) {
        // MutablePreferences is a Preferences, so the settings built here include writes already
        // made earlier in this same edit.
        val settings = updateFn(owner.buildSettings(editor))
        val keys = SettingsKeys
        editor[keys.isPro] = settings.isPro
        // A preference cannot hold null, so a null folder removes the key, which buildSettings
        // reads back as null.
        if (settings.selectedFolderUri != null) editor[keys.selectedFolderUri] = settings.selectedFolderUri else editor.remove(keys.selectedFolderUri)
        editor[keys.processSubfolders] = settings.processSubfolders
        editor[keys.includeImages] = settings.includeImages
        editor[keys.includeVideos] = settings.includeVideos
        editor[keys.skipPreScan] = settings.skipPreScan
        editor[keys.includePdfs] = settings.includePdfs
        editor[keys.includeZips] = settings.includeZips
        editor[keys.includeDocuments] = settings.includeDocuments
        editor[keys.includeOtherFiles] = settings.includeOtherFiles
        editor[keys.enabledCalendars] = settings.enabledCalendars.map { it.id }.toSet()
        // For example, an order of entries with ids "a" and "b" is stored as "a|b". An id
        // containing '|' would not split back to the same list.
        editor[keys.calendarOrder] = settings.calendarOrder.joinToString("|") { it.id }
        editor[keys.calendarSeparator] = settings.calendarSeparator
        editor[keys.showCalendarLabel] = settings.showCalendarLabel
        // Stored as the enum name so that buildSettings can restore it with valueOf.
        editor[keys.numeralStyle] = settings.numeralStyle.name
        editor[keys.timeFormat] = settings.timeFormat.name
        editor[keys.intraDateSeparator] = settings.intraDateSeparator
        editor[keys.timeSeparator] = settings.timeSeparator
        editor[keys.includeWeekday] = settings.includeWeekday
        editor[keys.customPrefix] = settings.customPrefix
        editor[keys.customSuffix] = settings.customSuffix
        editor[keys.outputMode] = settings.outputMode.name
        editor[keys.saveOriginalNamesForUndo] = settings.saveOriginalNamesForUndo
        editor[keys.addFrameToImage] = settings.addFrameToImage
        editor[keys.frameStyle] = settings.frameStyle.name
        editor[keys.frameTextPosition] = settings.frameTextPosition.name
        editor[keys.defaultFrameText] = settings.defaultFrameText
        editor[keys.frameTextScale] = settings.frameTextScale
        editor[keys.hasAcknowledgedFrameWarning] = settings.hasAcknowledgedFrameWarning
        editor[keys.showCalendarWidget] = settings.showCalendarWidget
        editor[keys.widgetCalendars] = settings.widgetCalendars.map { it.id }.toSet()
        editor[keys.widgetUseOrdinalDays] = settings.widgetUseOrdinalDays
        editor[keys.hasSeenOnboarding] = settings.hasSeenOnboarding
        editor[keys.hasSeenHomeTour] = settings.hasSeenHomeTour
        editor[keys.rewardBatchesRemaining] = settings.rewardBatchesRemaining
    }
}
