package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serve and event API base URLs used while the stored billboard config names none: the system
 * properties "tapsell.billboard.serveApiBaseUrl" / "tapsell.billboard.eventApiBaseUrl", else the
 * network's own servers; runs and tests may also assign them before the network starts.
 */
var defaultServeApiBaseUrl: String =
    System.getProperty("tapsell.billboard.serveApiBaseUrl") ?: "https://serve.adserver.example/"
var defaultEventApiBaseUrl: String =
    System.getProperty("tapsell.billboard.eventApiBaseUrl") ?: "https://event.adserver.example/"

internal class BillboardManager(
    val adResolver: AdDataFactory,
    val deviceInfoModelProvider: DeviceInfoModelProvider,
    billboardConfig: BillboardConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {
    /**
     * Base URLs are read from the stored billboard config and fall back to these defaults when no
     * value is set.
     */
    val serveService: BillboardApi = serviceGenerator.createService(
        billboardConfig.getString("serveApiBaseUrl", defaultServeApiBaseUrl),
        BillboardApi::class.java,
        moshi
    )
    val eventService: BillboardEventApi = serviceGenerator.createService(
        billboardConfig.getString("eventApiBaseUrl", defaultEventApiBaseUrl),
        BillboardEventApi::class.java,
        moshi
    )
    /**
     * Both fetches switch to the IO dispatcher, so callers on any dispatcher are not blocked.
     */
    suspend fun fetchBillboardConfig(): Result<Map<String, Any>> {
        return withContext(Dispatchers.IO) {
            BillboardConfigFetcher(this@BillboardManager).fetch()
        }
    }

    suspend fun send(url: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            apiCall(this@BillboardManager, url)
        }
    }

    /** send under the name its compiled continuation (ManagerContinuation) calls. */
    @JvmName("fetchAds")
    suspend fun fetchAds(url: String): Result<Unit> = send(url)

    /** fetchBillboardConfig under the name its compiled continuation (NextContinuation) calls. */
    @JvmName("nextStep")
    suspend fun nextStep(): Result<Map<String, Any>> = fetchBillboardConfig()
}
