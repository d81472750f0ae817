/*
 * Runnable that reports a filled request to its listener as a success, by the request id.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdFillInfo

class SuccessCallback(
    private val listener: RequestResultListener,
    private val info: AdFillInfo
) : () -> Unit {
    override fun invoke() {
        listener.onSuccess(info.id)
    }

}
