package ir.tapsell.mediation

/**
 * Tapsell.showPreRollAd's name for the task that shows a filled pre-roll ad.
 */
typealias ShowPreRollAdWithListenerAction = ShowPreRollTask
