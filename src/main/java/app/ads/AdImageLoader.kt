/*
 * Loads an ad image by URL, first from AdRepository's shared bitmap cache and otherwise over HTTP,
 * storing each successful decode back into that cache.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

internal class AdImageLoader(private val url: String) {

    fun load(): Bitmap? {
        // Fast path: return from cache without network
        synchronized(AdRepository.bitmapCache) {
            AdRepository.bitmapCache[url]?.let { return it }
        }

        val bitmap = runCatching {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.apply { connectTimeout = 6000; readTimeout = 6000; useCaches = true }
                // This return leaves load() itself, not just the lambda: a non-2xx status gives
                // null without caching, and the finally block still disconnects.
                if (conn.responseCode !in 200..299) return null
                conn.inputStream.use { input ->
                    BitmapFactory.decodeStream(input)
                }
            } finally {
                conn.disconnect()
            }
        }.getOrNull()

        // Failed downloads and undecodable data are never cached, so the next call for the same
        // URL tries again.
        if (bitmap != null) {
            synchronized(AdRepository.bitmapCache) {
                AdRepository.bitmapCache[url] = bitmap
            }
        }

        return bitmap
    }
}
