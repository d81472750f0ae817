/*
 * Checks a value received for a pre-roll ad id. A usable value is stored as that id's VAST URL and
 * reported as a success, and any other value is reported to the request listener as a failure.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class ValidateAndPublishValueAction(
    private val value: String?,
    private val listener: AdNetworkRequestListener,
    private val adId: String,
    private val state: ImaPreRollAdapter,
) : () -> Unit {

    companion object {
        operator fun invoke(value: String?, listener: AdNetworkRequestListener, mediationRequestId: String, adapter: ImaPreRollAdapter) =
            ValidateAndPublishValueAction(value, listener, mediationRequestId, adapter)
    }

    override fun invoke() {
        // Null, empty and whitespace-only values all fail. For example, "  " yields a failure
        // whose message quotes the blank value.
        val validValue = value?.takeUnless { it.isBlank() }

        if (validValue != null) {
            state.vastUrls[adId] = validValue
            listener.onSuccess(adId, emptyList())
        } else {
            listener.onFailure(adId, "Invalid value was received: $value", emptyList())
        }
    }
}
