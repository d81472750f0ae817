package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * What the mediator asks one ad network's adapter for: ads of a type in the network's zone, one
 * per mediation request id; one subclass per ad type (AdapterRequest$Banner ...).
 */
abstract class AdapterRequest(
    val mediationRequestIds: MutableList<String>,
    val type: AdType,
    val zoneId: String,
)
