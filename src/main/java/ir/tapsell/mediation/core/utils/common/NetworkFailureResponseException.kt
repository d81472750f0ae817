/*
 * Builds one exception message from an HTTP failure code and its message text.
 */
package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.internal.TapsellException

internal class NetworkFailureResponseException(responseCode: Int, message: String) :
    TapsellException("Failure response code, $responseCode, was received on network call: $message")
