package ir.tapsell.mediation.billboard.ad.state

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * This exception is to be thrown when on operation that is not allowed for ad state is requested.
 */
internal class IllegalAdStateException(message: String) :
    TapsellException("Illegal Billboard ad state was encountered: $message")
