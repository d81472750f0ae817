package ir.tapsell.mediation.core.internal

/**
 * Base exception of the SDK.
 */
open class TapsellException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
