package app.ads

import android.util.Log
import androidx.compose.runtime.MutableState
import ir.tapsell.mediation.ad.request.RequestResultListener

private const val TAG = "TapsellNative"

/**
 * The native ad request's result: a filled ad's id goes into adIdState; no fill leaves it null, so
 * nothing is shown.
 */
class AdRequestListener2(
    private val placement: String,
    private val adIdState: MutableState<String?>,
) : RequestResultListener {
    override fun onSuccess(adId: String) {
        Log.d(TAG, "[$placement] requested: $adId")
        adIdState.value = adId
    }

    override fun onFailure(message: String) {
        Log.w(TAG, "[$placement] request failed: $message")
    }
}
