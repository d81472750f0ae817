package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * The type is always NATIVE; it carries nothing beyond the zone.
 */
class `AdRequest$Native`(zoneId: String) : AdRequest(
    type = AdType.NATIVE,
    zoneId = zoneId
)
