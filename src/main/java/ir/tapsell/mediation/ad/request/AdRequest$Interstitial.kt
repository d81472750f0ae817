package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * The type is always INTERSTITIAL; it carries nothing beyond the zone.
 */
class `AdRequest$Interstitial`(zoneId: String) : AdRequest(
    type = AdType.INTERSTITIAL,
    zoneId = zoneId
)
