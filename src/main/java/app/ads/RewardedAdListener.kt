/*
 * Reacts to a rewarded ad's show events. Clicks and impressions only log. Closing calls onClose,
 * and a show failure puts a Failed message into resultState. A reward calls onReward, guarded by
 * the shared rewardedState flag.
 */
package app.ads

import androidx.compose.runtime.MutableState
import android.util.Log
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState

private const val TAG = "TapsellRewarded"

class RewardedAdListener(
    private val onReward: () -> Unit,
    private val rewardedState: MutableState<Boolean>,
    private val onClose: () -> Unit,
    private val resultState: MutableState<RewardState>,
) : AdStateListener.Rewarded {
    override fun onAdClicked() {
        Log.d(TAG, "[rename_unlock_rewarded] clicked")
    }

    override fun onAdClosed(completionState: AdShowCompletionState) {
        // completionState is only logged; onClose runs whether or not the ad was watched to the
        // end.
        Log.d(TAG, "[rename_unlock_rewarded] closed: ${completionState.name}")

        onClose()
    }

    override fun onAdFailed(message: String) {
        Log.w(TAG, "[rename_unlock_rewarded] show failed: $message")

        resultState.value =
            RewardState.Failed("نمایش تبلیغ ناموفق بود: $message")
    }

    override fun onAdImpression() {
        Log.d(TAG, "[rename_unlock_rewarded] impression")
    }

    override fun onRewarded() {
        // The reward is granted only once per ad.
        if (!rewardedState.value) {
            // This listener never resets the flag, so later onRewarded calls do nothing, not even
            // log.
            rewardedState.value = true

            onReward()

            Log.d(TAG, "[rename_unlock_rewarded] rewarded")
        }
    }
}
