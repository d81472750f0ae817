package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * Pairs the given mediation request ids with the zone, with the type fixed to APP_OPEN.
 */
class `AdapterRequest$AppOpen`(mediationRequestIds: MutableList<String>, zoneId: String) : AdapterRequest(
    mediationRequestIds = mediationRequestIds,
    type = AdType.APP_OPEN,
    zoneId = zoneId
)
