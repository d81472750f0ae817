/*
 * Base for adapter-side listeners that turns a network's failure message into a Failed impression
 * report and then a failure callback. Subclasses pick the callback target through currentListener,
 * so the stored listener field is not what onAdFailed uses.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.core.configId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.AdReportManager
import ir.tapsell.mediation.report.Report

abstract class AbstractAdapterAdListener internal constructor(
    protected val fillInfo: AdFillInfo,
    protected val listener: AdListener?,
    internal val reporter: AdReportManager
) : AdapterAdListener {

    abstract val currentListener: AdListener?

    final override fun onAdFailed(message: String) {
        reporter.report(
            Report.Impression.Failed(
                fillInfo.adId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.network,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.deviceTimeInfo,
                message
            )
        )
        // The report is sent even when currentListener is null; the callback is queued through
        // uiExecutor with the same message.
        currentListener?.let {
            uiExecutor(AdFailedAction(it, message))
        }
    }
}
