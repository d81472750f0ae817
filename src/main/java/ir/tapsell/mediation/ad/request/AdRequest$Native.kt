package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/** The nested AdRequest.Native under the name its first callers use. */
typealias `AdRequest$Native` = AdRequest.Native
