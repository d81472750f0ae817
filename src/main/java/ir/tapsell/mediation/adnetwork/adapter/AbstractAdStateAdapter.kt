/*
 * Turns ad network callbacks for a shown ad into reports for the AdReportManager and, where a
 * state listener exists, into callbacks queued through uiExecutor. Construction itself sends an
 * Initial impression report, so each instance yields one such report. Clicks and impressions then
 * report first and notify second, and paid events only report. Failures come from the parent
 * class, which sends them to currentListener, here the state listener.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.core.configId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.AdReportManager
import ir.tapsell.mediation.report.Report

abstract class AbstractAdStateAdapter internal constructor(
    fillInfo: AdFillInfo,
    stateListener: AdStateListener?,
    reporter: AdReportManager
) : AbstractAdapterAdListener(fillInfo, stateListener, reporter),
    AdapterAdStateListener {
    /**
     * Failures from the parent's onAdFailed reach the app through this getter, so overriding
     * stateListener also redirects failures.
     */
    override val currentListener: AdListener?
        get() = stateListener
    open val stateListener: AdStateListener? = stateListener

    /**
     * Runs during construction, before any callback on this instance can arrive, so the Initial
     * report comes before Clicked, Verified or Failed for the same instance.
     */
    init {
        reporter.report(
            Report.Impression.Initial(
                fillInfo.adId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.network,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.deviceTimeInfo
            )
        )
    }

    final override fun onAdClicked() {
        reporter.report(
            Report.Impression.Clicked(
                fillInfo.adId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.network,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.deviceTimeInfo
            )
        )
        // With a null listener the click is still reported; only the app callback is skipped.
        stateListener?.let {
            uiExecutor(AdClickTask(it))
        }
    }

    final override fun onAdImpression() {
        reporter.report(
            Report.Impression.Verified(
                fillInfo.adId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.network,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.deviceTimeInfo
            )
        )
        stateListener?.let {
            uiExecutor(AdImpressionAction(it))
        }
    }

    final override fun onPaidEvent(revenue: AdRevenue) {
        // Unlike the impression reports, Revenue takes waterfallId after the device time info, and
        // no listener is told of the paid event.
        reporter.report(
            Report.Revenue(
                fillInfo.adId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.network,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.deviceTimeInfo,
                fillInfo.waterfallId,
                revenue
            )
        )
    }

    /** The listener that failures go to. */
    open fun adListener(): AdListener? = currentListener
}
