/*
 * A zero-argument callback that tells the listener the ad request failed because the app is
 * inactive.
 */
package ir.tapsell.mediation.ad.request

import kotlin.jvm.internal.Lambda

class InactiveAppFailureCallback(
    private val listener: RequestResultListener
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        listener.onFailure("Failed to request ad. App is inactive.")
    }

}
