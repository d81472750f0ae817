package ir.tapsell.mediation.gdpr

import android.app.Activity

/**
 * A network's consent manager (its descriptor's gdprClass), told the consent to apply.
 */
interface AdapterGdprListener {
    fun onRequestConsent(activity: Activity?, isGranted: Boolean)
}
