package app.ads

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdImageJob(
    private val ad: CaspianAd,
    private val bitmap: MutableState<Bitmap?>
) {
    suspend fun fetchImage() {
        // Without an image URL the current bitmap is left unchanged.
        val url = ad.img ?: return
        // Network request and cache lookup run on the IO dispatcher
        val loaded = withContext(Dispatchers.IO) {
            AdImageLoader(url).load()
        }
        // A failed load sets null, clearing any previous image.
        bitmap.value = loaded
    }
}
