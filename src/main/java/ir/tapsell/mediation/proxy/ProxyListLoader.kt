/*
 * Refreshes a ProxyRouter's routing state when invoked. It reloads the "proxyList" config (a
 * single default entry is the fallback value), rebuilds the HTTP Proxy objects from it and reloads
 * the proxied-host list, assigning each router field wholesale.
 */
package ir.tapsell.mediation.proxy

import java.net.InetSocketAddress
import java.net.Proxy

internal class ProxyListLoader(val router: ProxyRouter) : () -> Unit {

    override fun invoke() {
        router.proxyConfigs = router.config.getObjectList("proxyList", ProxyData::class.java, listOf(
            ProxyData(host = "proxy.server.example", port = 43129)
        ))
        val proxies = router.config.getObjectList("proxyList", ProxyData::class.java, listOf(
            ProxyData(host = "proxy.server.example", port = 43129)
        )).map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) }
        router.proxies = ArrayList(proxies)
        router.proxiedHosts = router.loadProxiedHosts()
    }
}
