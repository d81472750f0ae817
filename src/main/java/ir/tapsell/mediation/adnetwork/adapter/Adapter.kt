package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

/**
 * One ad network's adapter for one ad type.
 */
interface Adapter {
    val type: AdType

    /** Requests ads for the request's mediation ids; the listener hears of each id. */
    fun requestNewAd(request: AdapterRequest, activity: Activity?, listener: AdNetworkRequestListener)

    fun throwInvalidAdapterError(): Nothing = throw InvalidAdapterException(this)
}

/** Thrown when an adapter is handed a request of another ad type. */
class InvalidAdapterException(adapter: Adapter) :
    IllegalArgumentException("Invalid request was provided for ${adapter.type} adapter ${adapter::class.java.simpleName}")
