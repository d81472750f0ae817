/*
 * Runs at the tracker's timeout, marking each still-pending id finished and failing it with
 * "Tapsell timeout".
 */
package ir.tapsell.mediation.ad.request

class TimeoutHandler(private val tracker: AdNetworkRequestTracker) : () -> Unit {
    override fun invoke() {
        tracker.pendingIds.forEach {
            tracker.finishedIds.add(it)
            tracker.onRequestFailed(it, "Tapsell timeout", emptyList())
        }
    }
}
