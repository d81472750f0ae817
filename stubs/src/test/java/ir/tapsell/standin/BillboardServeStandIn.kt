// Stand-in for the billboard ad network's servers (an ad service, not rebuilt): one small local
// HTTP server on 127.0.0.1 with the serve API (ad load single/multiple, remote config) and the
// event API (events, callback reports), plus routes for the URL callbacks and media that ads declare.
// Ads come from the data files of a folder (stubs/data/billboard, ad-<TYPE>.json, where the
// request's "type" picks the file); each served ad gets a fresh suggestionId, and "{{base}}" in a
// file becomes this server's base URL. A zone without an ad (or a type without a file) is a no-fill,
// answered in the forms the network reads: a failed status (404) for one ad, an empty list for several.
// Received events, reports and callback hits are kept.
package ir.tapsell.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

class BillboardServeStandIn(private val dataDir: File, port: Int = 0) : AutoCloseable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Every request as "METHOD path?query". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Bodies of the event batches received (api/v1/ad/events/gzip), in arrival order. */
    val eventBatches: MutableList<String> = CopyOnWriteArrayList()

    /** Bodies of the callback report batches received (api/v1/callback/report/gzip). */
    val reportBatches: MutableList<String> = CopyOnWriteArrayList()

    /** Paths of the ad-declared callback URLs called (under /callback/). */
    val callbackHits: MutableList<String> = CopyOnWriteArrayList()

    /** Ad type (REWARDED, BANNER, ...) to a body served instead of the data file. */
    val bodies: MutableMap<String, String> = ConcurrentHashMap()

    /** Zone ids that have no ad. */
    val zonesWithoutAds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Media files served under /media/<name> (a test puts the ones its ads name). */
    val media: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** Media name to the byte offsets where its route stops until the test lets it on, one [mediaGate] permit each. */
    val mediaStops: MutableMap<String, List<Int>> = ConcurrentHashMap()
    val mediaGate = Semaphore(0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/api/v1/ad/load/single/") { ex, body ->
            ad(body)?.let { respond(ex, 200, it) } ?: respond(ex, 404, "{\"error\":\"no ad\"}")
        }
        route("/api/v1/ad/load/multiple") { ex, body ->
            val count = Regex("count=(\\d+)").find(ex.requestURI.query.orEmpty())?.groupValues?.get(1)?.toInt() ?: 1
            respond(ex, 200, if (ad(body) == null) "[]" else (1..count).joinToString(",", "[", "]") { ad(body)!! })
        }
        route("/api/v1/configs/") { ex, _ -> dataFile(ex, "configs.json") }
        route("/api/v1/ad/events/") { ex, body -> eventBatches += body; respond(ex, 200, "{}") }
        route("/api/v1/callback/report/") { ex, body -> reportBatches += body; respond(ex, 200, "{}") }
        route("/callback/") { ex, _ -> callbackHits += ex.requestURI.path; respond(ex, 200, "") }
        route("/media/") { ex, _ ->
            val name = ex.requestURI.path.removePrefix("/media/")
            val bytes = media[name] ?: return@route respond(ex, 404, "")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            (mediaStops[name].orEmpty() + bytes.size).fold(0) { from, to ->
                if (from > 0) mediaGate.acquire()
                ex.responseBody.write(bytes, from, to - from)
                ex.responseBody.flush()
                to
            }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    private fun typeOf(body: String) =
        Regex("\"type\"\\s*:\\s*\"([A-Z_]+)\"").find(body)?.groupValues?.get(1) ?: ""

    /** The ad of the requested type with a fresh id, or null when its zone or type has none. */
    private fun ad(body: String): String? {
        if (Regex("\"zoneId\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1) in zonesWithoutAds) return null
        val type = typeOf(body)
        val text = bodies[type] ?: File(dataDir, "ad-$type.json").takeIf { it.isFile }?.readText() ?: return null
        return text.replace("{{base}}", baseUrl)
            .replace(Regex("\"suggestionId\"\\s*:\\s*\"[^\"]*\""), "\"suggestionId\":\"${UUID.randomUUID()}\"")
    }

    private fun route(path: String, handler: (HttpExchange, String) -> Unit) {
        server.createContext(path) { ex ->
            ex.use {
                requests += "${ex.requestMethod} ${ex.requestURI}"
                val body = ex.requestBody.readBytes().let { bytes ->
                    if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip")
                        GZIPInputStream(bytes.inputStream()).readBytes() else bytes
                }.toString(Charsets.UTF_8)
                handler(ex, body)
            }
        }
    }

    private fun dataFile(ex: HttpExchange, name: String) {
        val file = File(dataDir, name)
        if (file.isFile) respond(ex, 200, file.readText().replace("{{base}}", baseUrl))
        else respond(ex, 404, "{\"error\":\"no data\"}")
    }

    private fun respond(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    override fun close() {
        mediaGate.release(Int.MAX_VALUE / 2)
        server.stop(0)
        (server.executor as ExecutorService).shutdown()
    }
}
