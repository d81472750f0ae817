/*
 * Forwards log items to the Sentry event reporter as events, and adds itself to or removes itself
 * from the global logger according to config. updateLogging must be called for the handler to
 * start receiving logs at all.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.callBy

internal class SentryLogHandler(
    private val eventPoster: SentryEventReporter,
    val config: SentryConfig
) : LogHandler {

    private var started = false

    private var minLogLevel = LogLevel.WTF

    override fun onLog(logItem: TapsellLogger.LogItem): Unit = with(logItem) {
        // forceReport always sends. Otherwise forceNotReport blocks, and only levels at or above
        // minLogLevel pass. Entries with null values are dropped from the event data.
        if (forceReport || (!forceNotReport && level >= minLogLevel)) {
            callBy(
                eventPoster.createEvent(message, level, logData.mapNotNull { (key, value) -> if (value != null) key to value else null }.toMap(), throwable),
                {},
                {}
            )
        }
    }

    fun updateLogging() {
        with(config.coreConfig) {
            if (getBoolean("sentryLoggingEnabled", true)) {
                // started keeps the handler from being added to Tlog twice across repeated config
                // updates.
                if (!started) {
                    Tlog.addHandler(this@SentryLogHandler)
                    started = true
                }
                // An empty or missing setting falls back to WTF. A name that is not a LogLevel
                // makes valueOf throw.
                minLogLevel =
                    getString("sentryLogLevel", "").takeIf { it.isNotEmpty() }?.let { LogLevel.valueOf(it) } ?: LogLevel.WTF
            } else {
                // Resetting started lets a later enable add the handler again.
                Tlog.removeHandler(this@SentryLogHandler)
                started = false
            }
        }
    }

}
