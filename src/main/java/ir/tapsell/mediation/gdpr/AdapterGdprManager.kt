package ir.tapsell.mediation.gdpr

import android.app.Activity

/**
 * Base of a network's consent manager. A consent set without an activity is stored and goes with
 * requests and reports, but reaches the network only with an activity.
 */
abstract class AdapterGdprManager<T> : AdapterGdprListener {
    abstract fun setUserConsent(activity: Activity, consent: Boolean)

    override fun onRequestConsent(activity: Activity?, isGranted: Boolean) {
        if (activity != null) setUserConsent(activity, isGranted)
    }
}
