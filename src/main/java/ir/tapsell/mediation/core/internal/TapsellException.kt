package ir.tapsell.mediation.core.internal

/**
 * Base exception of the SDK.
 */
open class TapsellException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
