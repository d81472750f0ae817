package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdRequest.Banner under the name its first callers use. */
typealias `AdRequest$Banner` = AdRequest.Banner
