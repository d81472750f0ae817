/*
 * A one-argument function object that, whenever it is called, starts an interstitial ad request
 * for zoneId through manager.requester, passing activity, the network extras and listener; it
 * ignores hasFilled.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Unit>(1) declares an arity of one, matching the single Boolean parameter of invoke.
 */
class InterstitialRequestCallback(
    private val manager: AdRequestManager,
    private val zoneId: String,
    private val activity: Activity?,
    networkContexts: Map<String, Any?>?,
    private val listener: RequestResultListener
) : Lambda<Unit>(1), (Boolean) -> Unit {
    private val extras = networkContexts

    override fun invoke(hasFilled: Boolean) {
        manager.requester.request(
            request = `AdRequest$Interstitial`(zoneId),
            activity = activity,
            extras = extras,
            listener = listener,
            1
        )
    }
}

/** The interstitial request, as the interstitial request action names it. */
typealias InterstitialAdRequestCallback = InterstitialRequestCallback
