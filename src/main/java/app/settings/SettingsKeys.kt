/*
 * Holds the typed Preferences keys under which the settings DataStore stores each field. A key's
 * type (boolean, string, string set, float or int) decides which value type is read and written
 * under it, and enum choices and orders are held as strings. The name string is what is stored on
 * disk, so renaming a key leaves the old value unread, and no two keys may share a name.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The keys of the "settings" DataStore, one for each stored Settings2 field, named after it.
 */
object SettingsKeys {
    /**
     * Pro status is stored in the same DataStore as every other setting.
     */
    val isPro = booleanPreferencesKey("isPro")
    val selectedFolderUri = stringPreferencesKey("selectedFolderUri")
    val processSubfolders = booleanPreferencesKey("processSubfolders")
    val includeImages = booleanPreferencesKey("includeImages")
    val includeVideos = booleanPreferencesKey("includeVideos")
    val skipPreScan = booleanPreferencesKey("skipPreScan")
    val includePdfs = booleanPreferencesKey("includePdfs")
    val includeZips = booleanPreferencesKey("includeZips")
    val includeDocuments = booleanPreferencesKey("includeDocuments")
    val includeOtherFiles = booleanPreferencesKey("includeOtherFiles")
    /**
     * A string set holds no order; calendarOrder below keeps the sequence as a single string.
     */
    val enabledCalendars = stringSetPreferencesKey("enabledCalendars")
    val calendarOrder = stringPreferencesKey("calendarOrder")
    /**
     * Separators are plain strings, so an empty separator is a valid stored value.
     */
    val calendarSeparator = stringPreferencesKey("calendarSeparator")
    val showCalendarLabel = booleanPreferencesKey("showCalendarLabel")
    val numeralStyle = stringPreferencesKey("numeralStyle")
    val timeFormat = stringPreferencesKey("timeFormat")
    val intraDateSeparator = stringPreferencesKey("intraDateSeparator")
    val timeSeparator = stringPreferencesKey("timeSeparator")
    val includeWeekday = booleanPreferencesKey("includeWeekday")
    val customPrefix = stringPreferencesKey("customPrefix")
    val customSuffix = stringPreferencesKey("customSuffix")
    val outputMode = stringPreferencesKey("outputMode")
    val saveOriginalNamesForUndo = booleanPreferencesKey("saveOriginalNamesForUndo")
    val addFrameToImage = booleanPreferencesKey("addFrameToImage")
    val frameStyle = stringPreferencesKey("frameStyle")
    val frameTextPosition = stringPreferencesKey("frameTextPosition")
    val defaultFrameText = stringPreferencesKey("defaultFrameText")
    /**
     * The only float key: the caption size factor that becomes FrameConfig.textScale.
     */
    val frameTextScale = floatPreferencesKey("frameTextScale")
    /**
     * One-time flags: each stays false until the matching step has been done once.
     */
    val hasAcknowledgedFrameWarning = booleanPreferencesKey("hasAcknowledgedFrameWarning")
    val showCalendarWidget = booleanPreferencesKey("showCalendarWidget")
    val widgetCalendars = stringSetPreferencesKey("widgetCalendars")
    val widgetUseOrdinalDays = booleanPreferencesKey("widgetUseOrdinalDays")
    /**
     * Set by OnboardingViewModel.finish, so the next start opens the home screen instead of
     * onboarding.
     */
    val hasSeenOnboarding = booleanPreferencesKey("hasSeenOnboarding")
    val hasSeenHomeTour = booleanPreferencesKey("hasSeenHomeTour")
    /**
     * The only int key, a counter rather than a flag.
     */
    val rewardBatchesRemaining = intPreferencesKey("rewardBatchesRemaining")
}
