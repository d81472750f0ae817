/*
 * Grants an ad's reward once every page listed as a reward page is completed, publishing the ad id
 * on rewardedEventRelay and then rewardRelay.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class RewardTrigger(
    private val adStateHolder: RewardStateHolder
) : (String) -> Unit {

    override fun invoke(adId: String) {
        adStateHolder.onboardAdsHolder.get(adId)?.also { ad ->
            val completed = ad.ad.pages.filter { it.completed }.map { it.tag }
            // An empty rewardPages list passes at once, and an ad id missing from the registry
            // does nothing.
            if (completed.containsAll(ad.ad.rewardPages)) {
                Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad reward")
                adStateHolder.adStateNotifier.rewardedEventRelay.accept(adId)
                adStateHolder.adStateNotifier.rewardRelay.accept(adId)
            }
        }
    }
}
