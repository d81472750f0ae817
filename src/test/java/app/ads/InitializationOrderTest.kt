package app.ads

import ir.tapsell.mediation.MediationInitializationListener
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.request.RequestResultListener
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Requests made at the app's cold start, MainActivity opened at once: one made from the
 * initialization listener fills; one for a zone whose waterfall lists no network fails.
 */
@RunWith(RobolectricTestRunner::class)
class InitializationOrderTest : AppAdsStart() {
    private val results = CopyOnWriteArrayList<String>()

    private fun request(zoneId: String) = Tapsell.requestNativeAd(zoneId, object : RequestResultListener {
        override fun onSuccess(adId: String) { results += "success:$zoneId" }
        override fun onFailure(message: String) { results += "failure:$zoneId" }
    })

    @Test
    fun requestsAtTheStartAreAnswered() {
        startApp(beforeActivity = {
            Tapsell.setInitializationListener(object : MediationInitializationListener {
                override fun onInitializationComplete() = request("65c3f0a1b2d4e6f8091a2c31")
            })
        })
        waitFor({ api.requests }) { results.isNotEmpty() }
        request("65c3f0a1b2d4e6f8091a2c41")
        waitFor({ api.requests }) { results.size == 2 }
        assertEquals(listOf("success:65c3f0a1b2d4e6f8091a2c31", "failure:65c3f0a1b2d4e6f8091a2c41"), results)
    }
}
