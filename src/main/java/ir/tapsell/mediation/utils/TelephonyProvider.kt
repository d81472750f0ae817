package ir.tapsell.mediation.utils

import android.content.Context
import android.telephony.TelephonyManager

/**
 * A thin wrapper class around androids telephony manager
 */
internal class TelephonyProvider (
    private val context: Context
) {

    /**
     * Resolved once, on first access; null if the service is not a TelephonyManager.
     */
    val telephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    /** The telephony manager as a lazy value, for the readers that take it so. */
    val lazyTelephonyManager: Lazy<TelephonyManager?> get() = lazyOf(telephonyManager)
}
