package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdRequest.Interstitial under the name its first callers use. */
typealias `AdRequest$Interstitial` = AdRequest.Interstitial
