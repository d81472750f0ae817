package app.export

/**
 * First event of every batch, before its row is written.
 */
data object BatchStarted : ExportState
