/*
 * Turns a finished fill attempt into a Report.Fill and queues it on the AdReportManager. invoke
 * reads the request identifiers and connection type from the nested requestInfo, and the fill
 * outcome, latency and waterfall responses from FillInfo itself. It reads the device time from the
 * manager at the moment of the call, so the report carries the time it was built, not the time the
 * request was made.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.state.FillInfo
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import kotlin.jvm.internal.Lambda

internal class FillReportBuilder(private val reportManager: AdReportManager) :
    Lambda<Unit>(1), (FillInfo) -> Unit {
    override fun invoke(p1: FillInfo) {
        val requestId: String = p1.requestInfo.requestId
        val zoneId: String = p1.requestInfo.zoneId
        val configId: String = p1.requestInfo.sdkConfigId
        val connectionType: NetworkType = p1.requestInfo.connectionType
        val adNetwork: AdNetwork.Name? = p1.filledNetwork
        val subNetwork: String? = p1.filledSubNetwork
        val requestResponseLatency: Time = p1.fillLatency
        val waterfallId: String = p1.requestInfo.waterfallId
        val responses: List<AdNetworkFillResponse> = p1.waterfallResult
        // The boolean filled maps to exactly two states, so every unfilled attempt is reported as
        // FAILURE, whatever the reason.
        val status: FillStatus = if (p1.filled) FillStatus.FILLED else FillStatus.FAILURE
        // Read from the manager on every invocation rather than stored in the builder.
        val deviceTimeInfo: DeviceTimeInfo = reportManager.deviceInfo.deviceTimeInfo
        reportManager.addReport(
            Report.Fill(
                requestId = requestId,
                zoneId = zoneId,
                configId = configId,
                connectionType = connectionType,
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency,
                waterfallId = waterfallId,
                responses = responses,
                fillStatus = status,
                deviceTimeInfo = deviceTimeInfo
            )
        )
        return
    }
}
