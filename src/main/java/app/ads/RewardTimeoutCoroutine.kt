package app.ads

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private const val TAG = "TapsellRewarded"

private const val REWARD_TIMEOUT_MS = 12_000L

// Gives up on a rewarded ad that is still loading once the timeout has passed.
suspend fun rewardTimeoutCoroutine(stateHolder: MutableState<RewardState>) {
    delay(REWARD_TIMEOUT_MS)
    // Only a state still Loading after 12 s is failed. Requested or Failed states are left as they
    // are.
    if (stateHolder.value is RewardState.Loading) {
        stateHolder.value = RewardState.Failed("تبلیغی در دسترس نیست. چند لحظه دیگه دوباره امتحان کن.")

        Log.w(TAG, "[rename_unlock_rewarded] timed out after ${REWARD_TIMEOUT_MS}ms")
    }
}
