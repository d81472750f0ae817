package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/**
 * What an adapter tells the mediator of an ad it shows: failure.
 */
interface AdapterAdListener {
    fun onAdFailed(message: String)
}

/**
 * What an adapter tells the mediator of a shown ad: impression, clicks, paid events and failure;
 * one sub interface per ad type, as AdStateListener has.
 */
interface AdapterAdStateListener : AdapterAdListener {
    fun onAdImpression()

    fun onAdClicked()

    fun onPaidEvent(revenue: AdRevenue)

    interface ClosableAdStateListener : AdapterAdStateListener {
        fun onAdClosed(completionState: AdShowCompletionState)
    }

    interface Banner : AdapterAdStateListener

    interface Native : AdapterAdStateListener

    interface Interstitial : ClosableAdStateListener

    interface AppOpen : ClosableAdStateListener

    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface PreRoll : ClosableAdStateListener {
        fun onVastAvailable(value: String)
    }
}

/** What a pre-roll adapter tells of the VAST it got. */
interface AdapterPreRollAdListener : AdapterAdListener {
    fun onVastAvailable(value: String)
}

/** The stage of an ad's life at which an error happened. */
enum class ErrorStage {
    REQUEST, SHOW, DESTROY
}
