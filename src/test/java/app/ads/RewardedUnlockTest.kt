/*
 * Drives the rewarded-ad listener and the reward timeout directly, with no SDK or activity. The
 * listener is built from a reward callback, a boolean state, a close callback and the shared
 * result state. The timeout coroutine runs on runTest's virtual clock.
 */
package app.ads

import androidx.compose.runtime.mutableStateOf
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardedUnlockTest {
    @Test
    fun rewardIsGrantedOnceAndClosingOnlyCloses() {
        var rewards = 0
        var closes = 0
        val result = mutableStateOf<RewardState>(RewardState.Requested)
        val listener = RewardedAdListener({ rewards++ }, mutableStateOf(false), { closes++ }, result)
        // A second onRewarded must not pay again. Closing after a completed show calls only the
        // close callback and leaves the result at Requested.
        listener.onRewarded()
        listener.onRewarded()
        listener.onAdClosed(AdShowCompletionState.COMPLETED)
        assertEquals(1, rewards)
        assertEquals(1, closes)
        assertEquals(RewardState.Requested, result.value)
    }

    @Test
    fun showFailureFailsWithoutReward() {
        var rewards = 0
        val result = mutableStateOf<RewardState>(RewardState.Requested)
        // A failed show moves the result to Failed, and the reward callback is never called.
        RewardedAdListener({ rewards++ }, mutableStateOf(false), {}, result).onAdFailed("no fill")
        assertTrue(result.value is RewardState.Failed)
        assertEquals(0, rewards)
    }

    @Test
    fun stillLoadingAfter12sFailsButARequestedAdStays() = runTest {
        val loading = mutableStateOf<RewardState>(RewardState.Loading)
        rewardTimeoutCoroutine(loading)
        // runTest skips the delay, so currentTime reads the 12 000 ms the coroutine waited, not
        // wall time.
        assertEquals(12_000L, testScheduler.currentTime)
        assertTrue(loading.value is RewardState.Failed)

        val requested = mutableStateOf<RewardState>(RewardState.Requested)
        // The same timeout leaves a state that is already Requested unchanged.
        rewardTimeoutCoroutine(requested)
        assertEquals(RewardState.Requested, requested.value)
    }
}
