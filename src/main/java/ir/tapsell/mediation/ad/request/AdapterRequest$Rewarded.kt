package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdapterRequest.Rewarded under the name its first callers use. */
typealias `AdapterRequest$Rewarded` = AdapterRequest.Rewarded
