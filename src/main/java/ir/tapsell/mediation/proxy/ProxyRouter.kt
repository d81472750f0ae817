/*
 * Routes outgoing connections as a java.net ProxySelector. When "proxyEnabled" is on, select sends
 * hosts in the proxied-host list through the configured HTTP proxies. Otherwise it defers to an
 * optional fallback selector or a direct connection, and it records non-.ir hosts that it leaves
 * unproxied. connectFailed logs each failure and counts failures per proxy list. The proxies,
 * proxyConfigs and proxiedHosts fields are replaced wholesale by ProxyListLoader, while
 * unproxiedHosts and failureCounts are changed under their own locks.
 */
package ir.tapsell.mediation.proxy

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

internal class ProxyRouter(val config: CoreConfig) : ProxySelector() {
    val directProxies: List<Proxy> = listOf(Proxy.NO_PROXY)
    /**
     * Each configured entry becomes an HTTP proxy; building an InetSocketAddress from a host name
     * attempts to resolve that name at construction.
     */
    var proxies: ArrayList<Proxy> = ArrayList(config.getObjectList("proxyList", ProxyData::class.java, listOf(ProxyData(host = "proxy.server.example", port = 43129))).map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) })
    var proxyConfigs: List<ProxyData> = config.getObjectList("proxyList", ProxyData::class.java, listOf(ProxyData(host = "proxy.server.example", port = 43129)))
    var proxiedHosts: List<String> = loadProxiedHosts()
    var fallbackSelector: ProxySelector? = null
    val unproxiedHosts: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Keyed by the whole proxy list, which relies on ProxyData value equality; after a reload to a
     * different list, failures are counted under a new key.
     */
    val failureCounts: LinkedHashMap<List<ProxyData>, Int> = LinkedHashMap()

    override fun select(uri: URI?): List<Proxy> {
        if (uri == null)
            throw IllegalArgumentException("Null value was received for uri in proxy selector")

        if (config.getBoolean("proxyEnabled", false)) {
            val requestHost = uri.host
            // A host is proxied when it equals a listed host or is one of its subdomains
            val proxyRequiredHost = proxiedHosts.find { requestHost != null && (requestHost == it || requestHost.endsWith(".$it")) }
            if (proxyRequiredHost != null) {
                // Tries in order: the configured proxies if there are any, then the fallback
                // selector's answer, then a direct connection; an empty proxy list therefore does
                // not block the request.
                return proxies.takeIf { it.isNotEmpty() } ?: fallbackSelector?.select(uri) ?: directProxies
            }
        }

        val requestHost = uri.host
        // Reached when proxying is off or the host is not listed; hosts ending in ".ir" and URIs
        // without a host are neither logged nor recorded.
        if (requestHost != null && !requestHost.endsWith(".ir")) {
            Tlog.warn
                    .message("Uri received but not proxied.")
                    .withTags(LogTag.T_MEDIATOR, LogTag.T_PROXY)
                    .withData("Host", uri.host)
                    .doNotReportToSentry()
                    .log()
            // The set keeps first-seen order and ignores repeats, so each host is stored once.
            synchronized(unproxiedHosts) { unproxiedHosts.add(uri.host) }
        }

        return fallbackSelector?.select(uri) ?: directProxies
    }

    override fun connectFailed(uri: URI?, address: SocketAddress?, exception: IOException?) {
        Tlog.warn
                .message("Failure in proxy connection.")
                .withTags(LogTag.T_MEDIATOR, LogTag.T_PROXY)
                .withData("Url", uri?.host)
                .doNotReportToSentry()
                .aggregate("proxy_failure", millis(1000L)) {
                    message("Failure in proxy connection.")
                    withData("Proxy", proxyConfigs)
                    withData("Urls", logs.mapNotNull { it.logData["Url"] })
                }
                .log()

        // Read-modify-write under the map's lock, so concurrent failures each add one; a list's
        // first failure stores 1.
        synchronized(failureCounts) { failureCounts[proxyConfigs] = (failureCounts[proxyConfigs] ?: 0) + 1 }
    }

    /**
     * Reads "proxiedHosts" from config and passes the built-in domain list as the default; select
     * matches these entries by exact name or by subdomain.
     */
    fun loadProxiedHosts(): List<String> {
        return config.getStringList(
            "proxiedHosts",
            listOf(

                "applvn.com",
                "chartboost.com",
                "applovin.com",
                "adtilt.com",


                // unity
                "unityads.com",
                "unity3d.com",
                "unity3dusercontent.com",


                // wortise
                "wortise.com",


                "mobvista.com",
                "rayjump.com",
                "outbrainimg.com",
                "zemanta.com",
                "jampp.com",
                "innovid.com",
                "mintegral.net",
                "mintegral.com",
                "pubnative.net",
                "facebook.com",
                "vungle.com",


                // ironsource
                "supersonicads.com",
                "ssacdn.com",
                "ironsrc.mobi",
                "ironsource.mobi",

                "code.jquery.com"
            )
        )
    }
}
