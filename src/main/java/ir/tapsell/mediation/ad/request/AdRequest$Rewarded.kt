package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdRequest.Rewarded under the name its first callers use. */
typealias `AdRequest$Rewarded` = AdRequest.Rewarded
