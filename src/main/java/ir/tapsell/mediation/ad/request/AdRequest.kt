package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * An app's request for an ad of a type in a zone; one subclass per ad type (AdRequest$Banner ...).
 */
abstract class AdRequest(val type: AdType, val zoneId: String)
