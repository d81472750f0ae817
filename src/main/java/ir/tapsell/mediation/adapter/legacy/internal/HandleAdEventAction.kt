/*
 * Translates one IMA ad event for an ad id into emissions on the adapter's per-id subjects.
 * fetchOrCreate creates each subject on first use.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class HandleAdEventAction(
    private val state: ImaPreRollAdapter,
    private val adId: String,
    private val event: AdEvent,
) : () -> Unit {

    companion object {
        /**
         * The companion operator only forwards its arguments to the constructor, in the same
         * order.
         */
        operator fun invoke(adapter: ImaPreRollAdapter, mediationRequestId: String, adEvent: AdEvent) =
            HandleAdEventAction(adapter, mediationRequestId, adEvent)
    }

    override fun invoke() {
        // STARTED counts as the impression, COMPLETED and SKIPPED both close the ad with the
        // matching completion state, and CLICKED emits a click. LOADED and AD_PROGRESS are
        // ignored, and any other type is only logged.
        when (event.type) {
            AdEventType.LOADED,
            AdEventType.AD_PROGRESS,
            -> {
                // no op
            }
            AdEventType.STARTED -> state.impressionSubjects.fetchOrCreate(adId)
                .accept(true)
            AdEventType.COMPLETED -> state.closedSubjects.fetchOrCreate(adId)
                .accept(AdShowCompletionState.COMPLETED)
            AdEventType.SKIPPED -> state.closedSubjects.fetchOrCreate(adId)
                .accept(AdShowCompletionState.SKIPPED)
            AdEventType.CLICKED -> state.clickSubjects.fetchOrCreate(adId).accept(true)

            else -> Tlog.debug(AdapterLogTags.TAG, "onAdEvent: ${event.type.name}")
        }
    }
}
