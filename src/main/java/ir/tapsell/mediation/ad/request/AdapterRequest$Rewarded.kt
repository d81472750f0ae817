package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * Pairs the mediation request ids with the zone, with the type fixed to REWARDED.
 */
class `AdapterRequest$Rewarded`(mediationRequestIds: MutableList<String>, zoneId: String) : AdapterRequest(
    mediationRequestIds = mediationRequestIds,
    type = AdType.REWARDED,
    zoneId = zoneId
)
