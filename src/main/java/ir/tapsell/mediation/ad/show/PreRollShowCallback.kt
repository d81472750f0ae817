package ir.tapsell.mediation.ad.show

/**
 * ShowPreRollAdAction's name for the show callback that fetches a pre-roll ad's VAST.
 */
internal typealias PreRollShowCallback = FetchPreRollVast
