package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdapterRequest.Banner under the name its first callers use. */
typealias `AdapterRequest$Banner` = AdapterRequest.Banner
