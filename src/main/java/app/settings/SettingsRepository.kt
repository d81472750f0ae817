/*
 * Exposes the stored app settings as a stream of Settings2 values and applies changes to them
 * through a preferences DataStore. Reading goes through buildSettings, which maps each preference
 * key to one field and falls back to Settings2.DEFAULT when a key is absent or its text no longer
 * parses. Writing is a read-modify-write inside one DataStore edit transaction: the current
 * preferences are rebuilt into a Settings2, the caller's transform is applied, and
 * SettingsSaveAction writes the fields back. Calendar entries are stored as text and resolved back
 * to CalendarType through findEntry.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import android.content.Context
import app.rename2.Settings2
import app.rename2.FrameStyle
import app.rename2.Alignment
import app.rename2.CalendarLanguage
import app.rename2.FrameTextMode
import app.rename2.DateTimePart
import app.datetime.CalendarType
import app.domain.SettingsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsRepository(context: Context) : SettingsSource {
    private val dataStore = context.settingsDataStore

    /**
     * Each emission of the DataStore is rebuilt into a complete Settings2, so collectors never see
     * a partially filled value.
     */
    val settingsFlow: Flow<Settings2> = dataStore.data.map(::buildSettings)

    override suspend fun edit(transform: (Settings2) -> Settings2) {
        // The transform receives settings built from the editor's own contents inside the
        // transaction, and DataStore runs edit blocks one at a time, so concurrent edits do not
        // overwrite each other with stale state.
        dataStore.edit { SettingsSaveAction(this, transform).invokeSuspend(it) }
    }

    /**
     * Stores the default of every field that has no stored value yet; stored values stay.
     */
    suspend fun populateDefaultPatternsIfNeeded() {
        // The identity transform does the work here: buildSettings supplies defaults for absent
        // keys and the save action writes every field, so those defaults become stored values.
        edit { it }
    }

    /**
     * Enum fields are stored by name and parsed with valueOf inside runCatching, so an unknown
     * name such as "FOO" for frameStyle quietly becomes d.frameStyle rather than throwing.
     */
    fun buildSettings(prefs: Preferences): Settings2 {
        val d = Settings2.DEFAULT
        val isPro = prefs[SettingsKeys.isPro] ?: d.isPro
        // Unlike the other fields, this has no default fallback: a missing key always yields a
        // null folder.
        val folder = prefs[SettingsKeys.selectedFolderUri]
        val processSubfolders = prefs[SettingsKeys.processSubfolders] ?: d.processSubfolders
        val includeImages = prefs[SettingsKeys.includeImages] ?: d.includeImages
        val includeVideos = prefs[SettingsKeys.includeVideos] ?: d.includeVideos
        val skipPreScan = prefs[SettingsKeys.skipPreScan] ?: d.skipPreScan
        val includePdfs = prefs[SettingsKeys.includePdfs] ?: d.includePdfs
        val includeZips = prefs[SettingsKeys.includeZips] ?: d.includeZips
        val includeDocuments = prefs[SettingsKeys.includeDocuments] ?: d.includeDocuments
        val includeOtherFiles = prefs[SettingsKeys.includeOtherFiles] ?: d.includeOtherFiles
        // Unrecognised ids are dropped by mapNotNull, so a stored set whose ids all fail to match
        // gives an empty set, not the default set.
        val enabledCalendars = prefs[SettingsKeys.enabledCalendars]?.mapNotNull { findEntry(it) }?.toSet() ?: d.enabledCalendars
        // The order is stored as ids joined with '|'. Splitting restores the sequence and any
        // repeats, and entries that cannot be matched are dropped.
        val calendarOrder = prefs[SettingsKeys.calendarOrder]?.split('|')?.mapNotNull { findEntry(it) } ?: d.calendarOrder
        val separator = prefs[SettingsKeys.calendarSeparator] ?: d.calendarSeparator
        val showLabel = prefs[SettingsKeys.showCalendarLabel] ?: d.showCalendarLabel
        val numeral: CalendarLanguage = prefs[SettingsKeys.numeralStyle]?.let { runCatching { CalendarLanguage.valueOf(it) }.getOrNull() } ?: d.numeralStyle
        val timeFormat: DateTimePart = prefs[SettingsKeys.timeFormat]?.let { runCatching { DateTimePart.valueOf(it) }.getOrNull() } ?: d.timeFormat
        val intraSep = prefs[SettingsKeys.intraDateSeparator] ?: d.intraDateSeparator
        val timeSep = prefs[SettingsKeys.timeSeparator] ?: d.timeSeparator
        val weekday = prefs[SettingsKeys.includeWeekday] ?: d.includeWeekday
        val prefix = prefs[SettingsKeys.customPrefix] ?: d.customPrefix
        val suffix = prefs[SettingsKeys.customSuffix] ?: d.customSuffix
        val outputMode: FrameTextMode = prefs[SettingsKeys.outputMode]?.let { runCatching { FrameTextMode.valueOf(it) }.getOrNull() } ?: d.outputMode
        val saveNames = prefs[SettingsKeys.saveOriginalNamesForUndo] ?: d.saveOriginalNamesForUndo
        val addFrame = prefs[SettingsKeys.addFrameToImage] ?: d.addFrameToImage
        val frameStyle: FrameStyle = prefs[SettingsKeys.frameStyle]?.let { runCatching { FrameStyle.valueOf(it) }.getOrNull() } ?: d.frameStyle
        val frameTextPos: Alignment = prefs[SettingsKeys.frameTextPosition]?.let { runCatching { Alignment.valueOf(it) }.getOrNull() } ?: d.frameTextPosition
        val frameText = prefs[SettingsKeys.defaultFrameText] ?: d.defaultFrameText
        val frameScale = prefs[SettingsKeys.frameTextScale] ?: d.frameTextScale
        val ackFrameWarning = prefs[SettingsKeys.hasAcknowledgedFrameWarning] ?: d.hasAcknowledgedFrameWarning
        val showCalendarWidget = prefs[SettingsKeys.showCalendarWidget] ?: d.showCalendarWidget
        val widgetCalendars = prefs[SettingsKeys.widgetCalendars]?.mapNotNull { findEntry(it) }?.toSet() ?: d.widgetCalendars
        val widgetUseOrdinalDays = prefs[SettingsKeys.widgetUseOrdinalDays] ?: d.widgetUseOrdinalDays
        val hasSeenOnboarding = prefs[SettingsKeys.hasSeenOnboarding] ?: d.hasSeenOnboarding
        val hasSeenHomeTour = prefs[SettingsKeys.hasSeenHomeTour] ?: d.hasSeenHomeTour
        val rewardBatchesRemaining = prefs[SettingsKeys.rewardBatchesRemaining] ?: d.rewardBatchesRemaining
        // Starting from DEFAULT means any Settings2 field not listed below keeps its default
        // value.
        return d.copy(
            isPro = isPro,
            selectedFolderUri = folder,
            processSubfolders = processSubfolders,
            includeImages = includeImages,
            includeVideos = includeVideos,
            skipPreScan = skipPreScan,
            includePdfs = includePdfs,
            includeZips = includeZips,
            includeDocuments = includeDocuments,
            includeOtherFiles = includeOtherFiles,
            enabledCalendars = enabledCalendars,
            calendarOrder = calendarOrder,
            calendarSeparator = separator,
            showCalendarLabel = showLabel,
            numeralStyle = numeral,
            timeFormat = timeFormat,
            intraDateSeparator = intraSep,
            timeSeparator = timeSep,
            includeWeekday = weekday,
            customPrefix = prefix,
            customSuffix = suffix,
            outputMode = outputMode,
            saveOriginalNamesForUndo = saveNames,
            addFrameToImage = addFrame,
            frameStyle = frameStyle,
            frameTextPosition = frameTextPos,
            defaultFrameText = frameText,
            frameTextScale = frameScale,
            hasAcknowledgedFrameWarning = ackFrameWarning,
            showCalendarWidget = showCalendarWidget,
            widgetCalendars = widgetCalendars,
            widgetUseOrdinalDays = widgetUseOrdinalDays,
            hasSeenOnboarding = hasSeenOnboarding,
            hasSeenHomeTour = hasSeenHomeTour,
            rewardBatchesRemaining = rewardBatchesRemaining,
        )
    }

    companion object {
        /**
         * Accepts either a CalendarType id or its enum name, and returns null when neither
         * matches. Callers drop null results.
         */
        fun findEntry(id: String): CalendarType? {
            // Try matching by the stable `id` first.
            CalendarType.entries.firstOrNull { it.id == id }?.let { return it }

            // Fall back to the enum name.
            return runCatching { CalendarType.valueOf(id) }.getOrNull()
        }
    }
}
