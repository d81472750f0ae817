package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.core.internal.TapsellException

/** Thrown when an ad is requested while the app's status is inactive. */
object InactiveAppStatusError : TapsellException("Failed to request ad. App is inactive.")

/** Thrown when an ad request's extras are empty or hold a too short value. */
class InvalidRequestParamsError : TapsellException("Invalid request params were provided.")
