package ir.tapsell.mediation.proxy

import android.content.Context
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URI

/**
 * The router sends the listed hosts and their subdomains through the configured proxies, only
 * while the config enables it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyRouterTest {
    @Test
    fun proxiesListedHostsOnlyWhenEnabled() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val moshi = TapsellMoshi()
        val config = CoreConfig(moshi, TapsellStorage(moshi, context))
        val router = ProxyRouter(config)
        config.onConfigUpdate(ProxyListLoader(router))
        config.updateConfig(mapOf(
            "proxyList" to listOf(mapOf("host" to "127.0.0.1", "port" to 3128L)),
            "proxiedHosts" to listOf("unityads.com"),
        ))
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 3128))

        assertEquals(listOf(Proxy.NO_PROXY), router.select(URI("https://ads.unityads.com/x")))

        config.updateConfig(mapOf("proxyEnabled" to true))
        assertEquals(listOf(proxy), router.select(URI("https://ads.unityads.com/x")))
        assertEquals(listOf(proxy), router.select(URI("https://unityads.com/x")))
        assertEquals(listOf(Proxy.NO_PROXY), router.select(URI("https://badunityads.com/x")))
        assertEquals(listOf("badunityads.com"), router.unproxiedHosts.toList().takeLast(1))
    }
}
