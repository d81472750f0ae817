package app.export

/**
 * One event of a rename batch: BatchStarted, then a Renaming per dated item, then BatchDone or
 * BatchError.
 */
sealed interface ExportState
