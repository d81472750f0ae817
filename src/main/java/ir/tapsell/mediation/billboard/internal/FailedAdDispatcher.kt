/*
 * Forwards the failure info to every startCallbacks entry for its ad id. A missing entry is
 * skipped.
 */
package ir.tapsell.mediation.billboard.internal

internal class FailedAdDispatcher(private val adStateNotifier: AdStateNotifier) : (FailedAdInfo) -> Unit {

    override fun invoke(failedAdInfo: FailedAdInfo) {
        adStateNotifier.startCallbacks[failedAdInfo.adId]?.forEach { it(failedAdInfo) }
    }
}
