package ir.tapsell.mediation.core

/**
 * Wraps an exception that escaped a task of the SDK's executors.
 */
class TapsellUnhandledException(cause: Throwable) : Exception(cause.message, cause)
