package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * The type is always REWARDED; it carries nothing beyond the zone.
 */
class `AdRequest$Rewarded`(zoneId: String) : AdRequest(
    type = AdType.REWARDED,
    zoneId = zoneId
)
