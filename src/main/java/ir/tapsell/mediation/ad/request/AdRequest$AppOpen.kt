package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * The type is always APP_OPEN; only the zone varies.
 */
class `AdRequest$AppOpen`(zoneId: String) : AdRequest(
    type = AdType.APP_OPEN,
    zoneId = zoneId
)
