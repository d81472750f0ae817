package ir.tapsell.mediation.ad

/**
 * Given the VAST of a pre-roll ad, for the app's own player.
 */
interface PreRollAdListener : AdListener {
    fun onVastAvailable(vast: String)
}
