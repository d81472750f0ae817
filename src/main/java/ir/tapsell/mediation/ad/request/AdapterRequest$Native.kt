package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * videoOnly defaults to false and options to AdOptions.Native(false), so callers may pass only the
 * ids and the zone.
 */
class `AdapterRequest$Native`(
    mediationRequestIds: MutableList<String>,
    zoneId: String,
    val videoOnly: Boolean = false,
    val options: AdOptions.Native = AdOptions.Native(false)
) : AdapterRequest(
    mediationRequestIds = mediationRequestIds,
    type = AdType.NATIVE,
    zoneId = zoneId
)
