// Stand-in for the ad server of the older Tapsell ad SDK (an ad service, not rebuilt): one small local
// HTTP server on 127.0.0.1 that the ir.tapsell.sdk stand-in (stubs/src/main/java/ir/tapsell/sdk) asks.
// GET /legacy/ads/{zoneId}?count=n answers the ads of the zone's data file ({zoneId}.json in the data
// folder, stubs/data/legacy-ads in this project), none for a zone without one (a no-fill);
// GET /legacy/vast/{zoneId} answers the folder's vast.xml. Point the SDK stand-in at it with the system
// property tapsell.legacy.baseUrl = baseUrl.
package ir.tapsell.sdk.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class LegacyAdServer(private val dataDir: File, port: Int = 0) : AutoCloseable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Every request as "METHOD path". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/legacy/ads/") { ex, zoneId ->
            val file = File(dataDir, "$zoneId.json")
            respond(ex, "application/json", if (file.isFile) file.readText() else "{\"ads\":[]}")
        }
        route("/legacy/vast/") { ex, _ -> respond(ex, "application/xml", File(dataDir, "vast.xml").readText()) }
        server.start()
    }

    private fun route(path: String, handler: (HttpExchange, String) -> Unit) {
        server.createContext(path) { ex ->
            ex.use {
                requests += "${ex.requestMethod} ${ex.requestURI.path}"
                handler(ex, URLDecoder.decode(ex.requestURI.path.removePrefix(path), "UTF-8"))
            }
        }
    }

    private fun respond(ex: HttpExchange, type: String, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
