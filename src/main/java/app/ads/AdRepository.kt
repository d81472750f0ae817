/*
 * Holds the shared ad state: the server base URL, two flags, caches, an IO scope and a StateFlow
 * of ads that starts from ProductCatalog.products. parseAds turns the feed JSON into CaspianAd
 * values, using optTrimmedString to treat missing, null and blank fields alike. pingUrl sends a
 * bare GET. The caches are plain LinkedHashMaps, so callers lock on them, as AdImageLoader does
 * with bitmapCache.
 */
package app.ads

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

internal object AdRepository {

    /**
     * Base URL of the house-ad server (feed and click endpoints); runs against a stand-in assign
     * theirs before the warm-up.
     */
    @JvmField
    @Volatile
    var baseUrl: String = "https://adserver.example"

    /**
     * Volatile makes a write on one thread visible to readers on other threads.
     */
    @JvmField
    @Volatile
    var isPaused: Boolean = false

    @JvmField
    @Volatile
    var isFetching: Boolean = false

    /**
     * When each ad id was last click-pinged (ms), for PageCacheCoroutine's two-second gap.
     */
    @JvmField
    val requestCache    = LinkedHashMap<String, Long>()
    /**
     * Keyed by image URL with no size limit, so entries stay until something removes them.
     */
    val bitmapCache     = LinkedHashMap<String, Bitmap>()
    /**
     * SupervisorJob keeps one failed child from cancelling the others in this scope.
     */
    @JvmField
    val ioScope         = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val adsState        = MutableStateFlow<List<CaspianAd>>(ProductCatalog.products)
    val adsFlowReader   = adsState.asStateFlow()

    /**
     * Malformed JSON or a missing "ads" array gives an empty list, and entries that are not
     * objects or have no title are skipped.
     */
    fun parseAds(raw: String): List<CaspianAd> {
        val obj = runCatching { JSONObject(raw) }.getOrNull() ?: return emptyList()
        val arr = obj.optJSONArray("ads") ?: return emptyList()

        return buildList {
            for (i in 0 until arr.length()) {
                val item = arr.optJSONObject(i) ?: continue
                val title = item.optTrimmedString("title") ?: continue
                // "bg" holds two "#RRGGBB" colours; anything else falls back to the default pair
                val colors = item.optTrimmedString("bg")
                    ?.takeUnless { it.isBlank() }
                    ?.let { hex ->
                        Regex("#([0-9a-fA-F]{6})").findAll(hex).map { it.groupValues[1] }.toList()
                            .takeIf { it.size >= 2 }
                            ?.let { hexPairs ->
                                runCatching {
                                    // ORing in 0xFF000000 makes the colour fully opaque: "#1A2B3C"
                                    // becomes 0xFF1A2B3C.
                                    Color(hexPairs[0].toLong(16) or 0xFF000000) to
                                        Color(hexPairs[1].toLong(16) or 0xFF000000)
                                }.getOrNull()
                            }
                    } ?: (Color(0xFF3D1C6D) to Color(0xFF6E4AA3))

                // Weight defaults to 1 and is raised to at least 1, so "w": 0 or -3 becomes 1,
                // which keeps pickWeighted's total positive.
                add(
                    CaspianAd(
                        id = item.optTrimmedString("id"),
                        icon = item.optTrimmedString("icon") ?: "",
                        title = title,
                        description = item.optTrimmedString("desc") ?: "",
                        link = item.optTrimmedString("link") ?: "https://adserver.example",
                        img = item.optTrimmedString("img"),
                        colorStart = colors.first,
                        colorEnd = colors.second,
                        weight = item.optInt("w", 1).coerceAtLeast(1)
                    )
                )
            }
        }
    }

    /**
     * Reading responseCode sends the request, and the body is ignored. Exceptions are not caught
     * here, so they reach the caller.
     */
    fun pingUrl(link: String) {
        val conn = URL(link).openConnection() as HttpURLConnection
        try {
            conn.apply { requestMethod = "GET"; connectTimeout = 6000; readTimeout = 6000; useCaches = false }
            conn.responseCode
        } finally {
            conn.disconnect()
        }
    }

    /**
     * A missing key, a JSON null, blank text or the word "null" in any letter case all give null,
     * while "  x " gives "x".
     */
    fun JSONObject.optTrimmedString(name: String): String? =
        takeIf { has(name) && !isNull(name) }
            ?.optString(name, "")
            ?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
}
