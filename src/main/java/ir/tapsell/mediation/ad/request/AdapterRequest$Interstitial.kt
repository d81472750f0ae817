package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdapterRequest.Interstitial under the name its first callers use. */
typealias `AdapterRequest$Interstitial` = AdapterRequest.Interstitial
