/*
 * Builds a Report.Refill from a RefillInfo and queues it on the AdReportManager, like the fill
 * path, with two differences. The config id comes from the manager's current config rather than
 * from the request. There is no waterfall id, and the latency is derived from the individual
 * network responses.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.state.RefillInfo
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.configId
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import kotlin.jvm.internal.Lambda

internal class RefillReportBuilder(private val reportManager: AdReportManager) :
    Lambda<Unit>(1), (RefillInfo) -> Unit {
    override fun invoke(p1: RefillInfo) {
        val requestId: String = p1.requestId
        val zoneId: String = p1.zoneId
        val configId: String = reportManager.config.configId
        val connectionType: NetworkType = p1.connectionType
        val adNetwork: AdNetwork.Name? = p1.filledNetwork
        val subNetwork: String? = p1.filledSubNetwork
        val response: List<AdNetworkFillResponse> = p1.response
        // Latency is the sum of each response's latency in milliseconds, and a response with no
        // latency adds 0. For example, 120 ms, null and 80 ms give 200 ms, and an empty list gives
        // 0 ms.
        val time =
            response.sumOf { it.latency?.toMillis() ?: 0L }.millis
        // Every unfilled refill is reported as FAILURE.
        val status: FillStatus = if (p1.filled) FillStatus.FILLED else FillStatus.FAILURE
        val deviceTimeInfo: DeviceTimeInfo = reportManager.deviceInfo.deviceTimeInfo
        reportManager.addReport(
            Report.Refill(
                requestId = requestId,
                zoneId = zoneId,
                configId = configId,
                connectionType = connectionType,
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = time,
                responses = response,
                fillStatus = status,
                deviceTimeInfo = deviceTimeInfo
            )
        )
        return
    }
}

/** Builds a refill report for each refill, as the mediator names it. */
internal typealias ReportFillHandler = RefillReportBuilder
