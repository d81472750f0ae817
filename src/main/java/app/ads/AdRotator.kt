package app.ads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.random.Random

internal class AdRotator(
    private val pool: MutableState<List<CaspianAd>>,
    private val current: MutableState<CaspianAd?>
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

// Picks one ad at random with chance weight / total weight; weights are at least 1 (parseAds).
internal fun pickWeighted(pool: List<CaspianAd>): CaspianAd {
    var roll = Random.nextInt(pool.sumOf { it.weight })
    for (ad in pool) {
        roll -= ad.weight
        if (roll < 0) return ad
    }
    return pool.last()
}
