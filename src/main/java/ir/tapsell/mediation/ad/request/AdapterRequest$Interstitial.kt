package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * Pairs the mediation request ids with the zone, with the type fixed to INTERSTITIAL.
 */
class `AdapterRequest$Interstitial`(
    mediationRequestIds: MutableList<String>,
    zoneId: String
) : AdapterRequest(
    mediationRequestIds = mediationRequestIds,
    type = AdType.INTERSTITIAL,
    zoneId = zoneId
)
