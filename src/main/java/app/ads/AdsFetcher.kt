/*
 * Fetches the ad feed once over HTTP and passes the response body to AdRepository.parseAds.
 */
package app.ads

import java.net.HttpURLConnection
import java.net.URL

// One fetch of the feed: null or empty when it failed.
internal fun fetchAds(): List<CaspianAd>? = AdsFetcher().fetch()

internal class AdsFetcher {

    fun fetch(): List<CaspianAd>? {
        val conn = URL("${AdRepository.baseUrl}/api/ads.php?app=pictime&market=site").openConnection() as HttpURLConnection
        return try {
            conn.apply {
                requestMethod = "GET"
                connectTimeout = 6000
                readTimeout = 6000
                setRequestProperty("Accept", "application/json")
                useCaches = false
            }
            val code = conn.responseCode
            // A non-2xx status gives null, an unparsable body gives an empty list, and connection
            // errors are not caught.
            if (code !in 200..299) return null
            val raw = conn.inputStream.bufferedReader().use { it.readText() }
            AdRepository.parseAds(raw)
        } finally {
            // Runs on every path, including the early return and thrown errors.
            conn.disconnect()
        }
    }
}
