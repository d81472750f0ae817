/*
 * A zero-argument callback that, when invoked, starts the given ad network request through the
 * request manager, passing along the optional activity.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import kotlin.jvm.internal.Lambda

class RequestAdTask(
    private val requestManager: RequestManager,
    private val adNetworkRequest: AdNetworkRequest,
    private val activity: Activity?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        requestManager.startRequest(adNetworkRequest, activity)
    }

}
