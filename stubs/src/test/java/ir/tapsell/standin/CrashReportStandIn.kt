// Stand-in for the ad-mediation SDK's crash report server (a Sentry-style envelope endpoint, not
// rebuilt): one small local HTTP server on 127.0.0.1 that keeps the envelopes posted to
// /api/{project}/envelope/. Point the SDK at it with
// ir.tapsell.mediation.sentry.internal.defaultSentryBaseUrl (or the system property tapsell.sentryBaseUrl).
package ir.tapsell.standin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class CrashReportStandIn : AutoCloseable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Envelope bodies received, in arrival order, with the path they were posted to. */
    val envelopes: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/") { ex ->
            ex.use {
                val ok = ex.requestMethod == "POST" && ex.requestURI.path.matches(Regex("/api/\\d+/envelope/"))
                if (ok) envelopes += ex.requestURI.path to ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val body = (if (ok) "{\"id\":\"${envelopes.size}\"}" else "{}").toByteArray()
                ex.sendResponseHeaders(if (ok) 200 else 404, body.size.toLong())
                ex.responseBody.write(body)
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
