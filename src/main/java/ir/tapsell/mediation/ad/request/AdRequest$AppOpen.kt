package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdRequest.AppOpen under the name its first callers use. */
typealias `AdRequest$AppOpen` = AdRequest.AppOpen
