/*
 * Publishes a click for one banner request id to its click relay, which reaches any listener
 * subscribed by showAd.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class MarkClickedAction(
    private val adapter: LegacyBannerAdapter,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        adapter.clickSubjects.fetchOrCreate(requestId).accept(true)
    }
}
