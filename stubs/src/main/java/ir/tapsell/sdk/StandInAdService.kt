// STAND-IN for the older Tapsell ad SDK (ir.tapsell.sdk, served by no registry here): not the vendor's
// SDK, a plain replacement with only the members the project's legacy adapter calls. This part asks the
// stand-in ad server (stubs/src/test/java/ir/tapsell/sdk/standin/LegacyAdServer) for ads of a zone.
// Its base URL is the system property tapsell.legacy.baseUrl (default http://127.0.0.1:8766/).
package ir.tapsell.sdk

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** One ad the server filled, under an id this stand-in gives it. */
internal class StandInAd(
    val id: String,
    val zoneId: String,
    val title: String,
    val description: String,
    val callToAction: String,
)

internal sealed class StandInFill {
    class Filled(val ads: List<StandInAd>) : StandInFill()
    object NoFill : StandInFill()
    object NoNetwork : StandInFill()
    class Error(val message: String) : StandInFill()
}

internal object StandInAdService {
    private val network = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    /** Filled ads not yet shown or bound, by their id. */
    val ads: MutableMap<String, StandInAd> = ConcurrentHashMap()

    val baseUrl: String
        get() = System.getProperty("tapsell.legacy.baseUrl", "http://127.0.0.1:8766/").let {
            if (it.endsWith("/")) it else "$it/"
        }

    fun zoneUrl(path: String, zoneId: String) = baseUrl + path + URLEncoder.encode(zoneId, "UTF-8")

    /** Asks the server for up to [count] ads of [zoneId]; [onResult] runs on the main thread. */
    fun fetch(zoneId: String, count: Int, onResult: (StandInFill) -> Unit) {
        if (Tapsell.appKey == null) {
            main.post { onResult(StandInFill.Error("Tapsell is not initialized")) }
            return
        }
        network.execute {
            val result = try {
                val connection = URL(zoneUrl("legacy/ads/", zoneId) + "?count=$count")
                    .openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    if (connection.responseCode != 200) {
                        StandInFill.Error("Ad server answered ${connection.responseCode}")
                    } else {
                        val array = JSONObject(connection.inputStream.bufferedReader().readText())
                            .optJSONArray("ads")
                        val filled = (0 until (array?.length() ?: 0)).take(count).map { i ->
                            val json = array!!.getJSONObject(i)
                            StandInAd(
                                UUID.randomUUID().toString(), zoneId, json.optString("title"),
                                json.optString("description"), json.optString("cta"),
                            )
                        }
                        if (filled.isEmpty()) StandInFill.NoFill else StandInFill.Filled(filled)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                StandInFill.NoNetwork
            }
            if (result is StandInFill.Filled) result.ads.forEach { ads[it.id] = it }
            main.post { onResult(result) }
        }
    }
}
