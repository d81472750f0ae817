/*
 * Handles the outcome of a rewarded-ad request. A failure turns the shared loadingState into
 * Failed, with the SDK message appended. A success marks the state Requested and passes the ad id,
 * callbacks and both states to an AdShowRunnable, which runs on the activity's UI thread.
 */
package app.ads

import androidx.compose.runtime.MutableState
import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.ad.request.RequestResultListener

private const val TAG = "TapsellRewarded"

class AdRequestListener(
    private val activity: Activity,
    private val loadingState: MutableState<RewardState>,
    private val onReady: () -> Unit,
    // Whether the reward was granted: RewardedAdListener grants it once.
    private val adState: MutableState<Boolean>,
    private val onLoaded: () -> Unit,
) : RequestResultListener {
    override fun onFailure(message: String) {
        Log.w(TAG, "[rename_unlock_rewarded] request failed: $message")

        loadingState.value =
            RewardState.Failed("بارگذاری تبلیغ ناموفق بود: $message")
    }

    override fun onSuccess(adId: String) {
        Log.d(TAG, "[rename_unlock_rewarded] requested: $adId")

        // Leaving Loading here means a pending rewardTimeoutCoroutine check no longer replaces
        // this state with Failed.
        loadingState.value = RewardState.Requested

        activity.runOnUiThread(
            AdShowRunnable(
                adId,
                activity,
                onReady,
                adState,
                onLoaded,
                loadingState,
            ),
        )
    }
}
