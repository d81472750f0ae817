package ir.tapsell.mediation.adapter.legacy.internal

import B4.v_2
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

class ValidateAndPublishValueAction(
    private val value: String?,
    private val listener: AdNetworkRequestListener,
    private val adId: String,
    private val state: ImaPreRollAdapter,
) : () -> Unit {

    override fun invoke() {
        // Null, empty and whitespace-only values fail. Only a non-blank value is stored before
        // success is reported.
        val validValue = value?.takeUnless { it.isBlank() }

        if (validValue != null) {
            state.vastUrls[adId] = validValue
            listener.onSuccess(adId, v_2.a)
        } else {
            listener.onFailure(adId, "Invalid value was received: $value", v_2.a)
        }
    }
}
