// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): the device's advertising id.
// This stand-in has no Google Play services to ask, so the id it reads is always null.
package ir.tapsell.sdk.core

import android.content.Context
import ir.tapsell.sdk.tpslbh

object TapsellAdvertisingIdProvider {
    fun interface AdvertisingIdListener {
        fun onAdvertisingIdReceived(advertisingId: String?)
    }

    @Volatile
    private var advertisingId: String? = null

    /** Reads the id again (app.dispatch.UiTaskRunnable kind 0). */
    @JvmStatic
    fun c(context: Context?) {
        advertisingId = null
    }

    @JvmStatic
    fun b(context: Context?, listener: AdvertisingIdListener?) {
        c(context)
        listener?.onAdvertisingIdReceived(advertisingId)
    }

    @JvmStatic
    fun a(context: Context?, listener: tpslbh?) {
        c(context)
        listener?.a(advertisingId)
    }
}
