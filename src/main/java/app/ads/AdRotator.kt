package app.ads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class AdRotator(
    private val pool: MutableState<List<AdItem>>,
    private val current: MutableState<AdItem?>
) {
    suspend fun rotateAds() {
        if (pool.value.isEmpty()) return
        // Once started with a non-empty pool, rotation runs until cancelled
        while (true) {
            // The pool is re-read each cycle, so a replaced list applies at the next 7-second
            // pick.
            current.value = pickWeighted(pool.value)
            delay(7_000)
        }
    }
}
