/*
 * Publishes an IMA ad error for one ad id on the adapter's per-id failure subject, creating that
 * subject on first use.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class PublishAdErrorAction(
    private val state: ImaPreRollAdapter,
    private val adId: String,
    private val event: AdErrorEvent,
) : () -> Unit {

    companion object {
        operator fun invoke(adapter: ImaPreRollAdapter, mediationRequestId: String, error: AdErrorEvent) =
            PublishAdErrorAction(adapter, mediationRequestId, error)
    }

    override fun invoke() {
        state.failureSubjects
            .fetchOrCreate(adId)
            .accept(event.error.localizedMessage ?: "")
    }
}
