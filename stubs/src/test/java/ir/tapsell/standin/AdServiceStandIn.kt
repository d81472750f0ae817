// Stand-in for the ad-mediation SDK's API server (an ad service, not rebuilt): one small local HTTP
// server on 127.0.0.1 with a route per endpoint the SDK calls. It serves the SDK config, the enabled
// ad networks and the waterfalls from the data files of a folder (stubs/data/ad-service), gives each
// device a user id, and keeps the reports it receives. Used by tests and the start command.
package ir.tapsell.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AdServiceStandIn(private val dataDir: File, port: Int = 0) : AutoCloseable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Request bodies of the reports received, in arrival order. */
    val reports: MutableList<String> = CopyOnWriteArrayList()

    /** Every request as "METHOD path". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Request bodies as (route name, body), in arrival order. */
    val bodies: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    /** User ids given out, by the device's description in the request. */
    private val userIds = ConcurrentHashMap<String, String>()

    /** Routes (sdk-config, user-info, enabled, waterfall-default, waterfall-zone, report) that answer with this status. */
    val failing: MutableMap<String, Int> = ConcurrentHashMap()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/api/v1/sdk-config/", "sdk-config") { ex, _ -> dataFile(ex, "sdk-config.json") }
        route("/api/v1/user/info", "user-info") { ex, body ->
            val device = Regex("\"(androidId|packageName|deviceModel)\"\\s*:\\s*\"([^\"]*)\"")
                .findAll(body).joinToString("|") { it.value }
            val id = userIds.getOrPut(device) { UUID.randomUUID().toString() }
            respond(ex, 200, "{\"userId\":\"$id\"}")
        }
        route("/api/v1/ad-network-app/enabled/", "enabled") { ex, _ -> dataFile(ex, "enabled-ad-networks.json") }
        route("/api/v1/waterfall/default/", "waterfall-default") { ex, _ -> dataFile(ex, "waterfalls-default.json") }
        route("/api/v1/waterfall/zone/", "waterfall-zone") { ex, _ ->
            val zoneId = ex.requestURI.path.substringAfterLast('/')
            val file = File(dataDir, "waterfall-zone-$zoneId.json")
            if (file.isFile) respond(ex, 200, file.readText()) else respond(ex, 404, "{\"error\":\"unknown zone\"}")
        }
        route("/api/v1/report/", "report") { ex, body ->
            reports += body
            respond(ex, 200, "{}")
        }
        server.start()
    }

    private fun route(path: String, name: String, handler: (HttpExchange, String) -> Unit) {
        server.createContext(path) { ex ->
            ex.use {
                requests += "${ex.requestMethod} ${ex.requestURI.path}"
                val body = ex.requestBody.readBytes().let { bytes ->
                    if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip")
                        java.util.zip.GZIPInputStream(bytes.inputStream()).readBytes() else bytes
                }.toString(Charsets.UTF_8)
                bodies += name to body
                val status = failing[name]
                if (status != null) respond(ex, status, "{\"error\":\"stand-in set to fail\"}")
                else handler(ex, body)
            }
        }
    }

    private fun dataFile(ex: HttpExchange, name: String) {
        val file = File(dataDir, name)
        if (file.isFile) respond(ex, 200, file.readText()) else respond(ex, 404, "{\"error\":\"no data\"}")
    }

    private fun respond(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
