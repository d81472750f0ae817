package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdOptions

/** The nested AdapterRequest.Native under the name its first callers use. */
typealias `AdapterRequest$Native` = AdapterRequest.Native
