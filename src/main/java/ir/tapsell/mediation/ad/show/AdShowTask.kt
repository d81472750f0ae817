package ir.tapsell.mediation.ad.show

/**
 * InterstitialShowAction's name for the show callback of an interstitial ad.
 */
internal typealias AdShowTask = ShowInterstitial
