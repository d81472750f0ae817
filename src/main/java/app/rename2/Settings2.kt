package app.rename2

import app.datetime.CalendarType

/**
 * The generated equals, hashCode and copy cover every constructor property, so adding a field
 * changes equality and copying at once.
 */
data class Settings2(
    val isPro: Boolean,
    val selectedFolderUri: String?,
    val processSubfolders: Boolean,
    val includeImages: Boolean,
    val includeVideos: Boolean,
    val skipPreScan: Boolean,
    val includePdfs: Boolean,
    val includeZips: Boolean,
    val includeDocuments: Boolean,
    val includeOtherFiles: Boolean,
    val enabledCalendars: Set<CalendarType>,
    val calendarOrder: List<CalendarType>,
    val calendarSeparator: String,
    val showCalendarLabel: Boolean,
    val numeralStyle: CalendarLanguage,
    val timeFormat: DateTimePart,
    val intraDateSeparator: String,
    val timeSeparator: String,
    val includeWeekday: Boolean,
    val customPrefix: String,
    val customSuffix: String,
    val outputMode: FrameTextMode,
    val saveOriginalNamesForUndo: Boolean,
    val addFrameToImage: Boolean,
    val frameStyle: FrameStyle,
    val frameTextPosition: Alignment,
    val defaultFrameText: String,
    val frameTextScale: Float,
    val hasAcknowledgedFrameWarning: Boolean,
    // Calendar widget
    val showCalendarWidget: Boolean,
    val widgetCalendars: Set<CalendarType>,
    val widgetUseOrdinalDays: Boolean,
    // Once-only flags
    val hasSeenOnboarding: Boolean,
    val hasSeenHomeTour: Boolean,
    // Remaining rename batches granted by rewards
    val rewardBatchesRemaining: Int,
) {
    // Non-Pro users get the free-tier values for these settings
    fun reset(): Settings2 = if (isPro) this else copy(
        numeralStyle = CalendarLanguage.English,
        customPrefix = "Pictime",
        outputMode = FrameTextMode.SaveToPictimeFolder,
        addFrameToImage = false,
    )

    /**
     * This lists every property by hand, so a new constructor field is missing from the output
     * until it is added here.
     */
    override fun toString(): String = buildString {
        // The values are printed unquoted, so an empty separator, prefix or suffix shows as
        // nothing after its equals sign.
        append("Settings(isPro=$isPro, selectedFolderUri=$selectedFolderUri, ")
        append("processSubfolders=$processSubfolders, includeImages=$includeImages, ")
        append("includeVideos=$includeVideos, skipPreScan=$skipPreScan, ")
        append("includePdfs=$includePdfs, includeZips=$includeZips, ")
        append("includeDocuments=$includeDocuments, includeOtherFiles=$includeOtherFiles, ")
        append("enabledCalendars=$enabledCalendars, calendarOrder=$calendarOrder, ")
        append("calendarSeparator=$calendarSeparator, showCalendarLabel=$showCalendarLabel, ")
        append("numeralStyle=$numeralStyle, timeFormat=$timeFormat, intraDateSeparator=$intraDateSeparator, ")
        append("timeSeparator=$timeSeparator, includeWeekday=$includeWeekday, ")
        append("customPrefix=$customPrefix, customSuffix=$customSuffix, outputMode=$outputMode, ")
        append("saveOriginalNamesForUndo=$saveOriginalNamesForUndo, addFrameToImage=$addFrameToImage, ")
        append("frameStyle=$frameStyle, frameTextPosition=$frameTextPosition, ")
        append("defaultFrameText=$defaultFrameText, frameTextScale=$frameTextScale, ")
        append("hasAcknowledgedFrameWarning=$hasAcknowledgedFrameWarning, ")
        append("showCalendarWidget=$showCalendarWidget, widgetCalendars=$widgetCalendars, ")
        append("widgetUseOrdinalDays=$widgetUseOrdinalDays, hasSeenOnboarding=$hasSeenOnboarding, ")
        append("hasSeenHomeTour=$hasSeenHomeTour, rewardBatchesRemaining=$rewardBatchesRemaining)")
    }

    /**
     * reset() returns this unchanged only when isPro is true. Otherwise it copies with English
     * numerals, the "Pictime" prefix, SaveToPictimeFolder output and the frame turned off.
     */
    companion object {
        /**
         * isPro is false here, so reset() on DEFAULT changes customPrefix from "" to "Pictime" and
         * outputMode from ReplaceInPlace to SaveToPictimeFolder. enabledCalendars and
         * widgetCalendars both come from the same Shamsi default set, and calendarOrder uses the
         * Shamsi order. rewardBatchesRemaining starts at 0.
         */
        val DEFAULT = Settings2(
            isPro                     = false,
            selectedFolderUri         = null,
            processSubfolders         = false,
            includeImages             = true,
            includeVideos             = false,
            skipPreScan               = true,
            includePdfs               = false,
            includeZips               = false,
            includeDocuments          = false,
            includeOtherFiles         = false,
            enabledCalendars          = setOf(CalendarType.Shamsi),
            calendarOrder             = listOf(CalendarType.Shamsi),
            calendarSeparator         = "_",
            showCalendarLabel         = false,
            numeralStyle              = CalendarLanguage.English,
            timeFormat                = DateTimePart.WithSeconds,
            intraDateSeparator        = "-",
            timeSeparator             = ".",
            includeWeekday            = false,
            customPrefix              = "",
            customSuffix              = "",
            outputMode               = FrameTextMode.ReplaceInPlace,
            saveOriginalNamesForUndo   = true,
            addFrameToImage           = false,
            frameStyle                = FrameStyle.WhiteBottomStrip,
            frameTextPosition         = Alignment.Center,
            defaultFrameText          = "",
            frameTextScale            = 1.0f,
            hasAcknowledgedFrameWarning = false,
            showCalendarWidget         = false,
            widgetCalendars           = setOf(CalendarType.Shamsi),
            widgetUseOrdinalDays      = true,
            hasSeenOnboarding         = false,
            hasSeenHomeTour           = false,
            rewardBatchesRemaining    = 0,
        )
    }
}
