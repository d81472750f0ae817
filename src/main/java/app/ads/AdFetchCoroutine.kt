package app.ads

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun adFetchCoroutine(
) {
    var ads: List<CaspianAd>? = null

    // Up to 4 attempts, waiting 3s, 6s and 9s between them.
    for (attempt in 1..4) {

        // A fetch that throws counts the same as an empty result and leads to another attempt.
        ads = runCatching {

            withContext(Dispatchers.IO) {
                fetchAds()
            }

        }.getOrNull()

        if (!ads.isNullOrEmpty()) {
            break
        }

        if (attempt < 4) {

            delay(3000L * attempt)

        } else {

            Log.w(
                "CaspianAdLoader",
                "ad fetch failed after 4 tries, sticking with bundled fallback",
            )
        }
    }

    // When every attempt failed or returned nothing, the current adsState is kept.
    if (!ads.isNullOrEmpty()) {

        AdRepository.adsState.value = ads

        Log.d(
            "CaspianAdLoader",
            "loaded ${ads.size} ads from server",
        )
    }

    // Done: isPaused keeps any later warm-up from fetching again; isFetching (in flight) is cleared.
    AdRepository.isPaused = true

    AdRepository.isFetching = false
}
