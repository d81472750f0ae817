package ir.tapsell.mediation.core.internal.log

/**
 * Receives every item logged through a [TapsellLogger] it was added to.
 */
interface LogHandler {
    fun onLog(logItem: TapsellLogger.LogItem)
}
