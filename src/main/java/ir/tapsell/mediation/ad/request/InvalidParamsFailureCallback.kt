/*
 * A zero-argument callback that tells the listener the ad request failed because its request
 * parameters were invalid.
 */
package ir.tapsell.mediation.ad.request

import kotlin.jvm.internal.Lambda

class InvalidParamsFailureCallback(
    private val listener: RequestResultListener
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        listener.onFailure("Failed to request ad: requestParams is not valid.")
    }

}
