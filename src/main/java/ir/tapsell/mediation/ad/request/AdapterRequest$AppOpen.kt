package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdapterRequest.AppOpen under the name its first callers use. */
typealias `AdapterRequest$AppOpen` = AdapterRequest.AppOpen
