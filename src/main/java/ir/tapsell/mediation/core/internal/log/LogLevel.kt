package ir.tapsell.mediation.core.internal.log

/**
 * Log levels in increasing order of severity; handlers compare levels by this order.
 */
enum class LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, WTF
}
