package app.ads

import android.app.Activity
import androidx.compose.runtime.MutableState
import ir.tapsell.mediation.Tapsell

/**
 * Shows the filled "rename_unlock_rewarded" ad; AdRequestListener queues it on the UI thread. The
 * listener grants the reward once (rewardedState) and puts a show failure into resultState.
 */
class AdShowRunnable(
    private val adId: String,
    private val activity: Activity,
    private val onReward: () -> Unit,
    private val rewardedState: MutableState<Boolean>,
    private val onClose: () -> Unit,
    private val resultState: MutableState<RewardState>,
) : Runnable {
    override fun run() {
        Tapsell.showRewardedAd(adId, activity, RewardedAdListener(onReward, rewardedState, onClose, resultState))
    }
}
