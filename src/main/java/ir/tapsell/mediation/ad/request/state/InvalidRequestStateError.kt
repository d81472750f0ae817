/*
 * A TapsellException subclass that only passes its message on to the parent constructor.
 */
package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.core.internal.TapsellException

class InvalidRequestStateError(message: String) : TapsellException(message)
