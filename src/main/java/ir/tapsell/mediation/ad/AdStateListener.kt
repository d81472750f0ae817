package ir.tapsell.mediation.ad

/**
 * Told of a shown ad's impression, clicks and failure; one sub interface per ad type.
 */
interface AdStateListener : AdListener {
    fun onAdImpression()

    fun onAdClicked()

    interface Banner : AdStateListener

    interface Native : AdStateListener

    interface Interstitial : ClosableAdStateListener

    interface AppOpen : ClosableAdStateListener

    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface PreRoll : ClosableAdStateListener {
        fun onVastAvailable(vast: String)
    }
}
