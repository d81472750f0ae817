/*
 * Rewarded adapter that points the closable, state and ad-listener views at its typed listener and
 * adds reward handling. The reward report carries the same fill, config and time fields as the
 * close report, but no completion state. The reward is then forwarded to the listener on the UI
 * thread.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.core.configId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.AdReportManager
import ir.tapsell.mediation.report.Report

internal class RewardedAdapter2(
    adInfo: AdFillInfo,
    val rewardedListener: AdStateListener.Rewarded?,
    reporter: AdReportManager
) : AbstractClosableAdapter(adInfo, rewardedListener, reporter), AdapterAdStateListener.Rewarded {
    override val closableListener: ClosableAdStateListener?
        get() = rewardedListener
    override val stateListener: AdStateListener?
        get() = rewardedListener

    override fun adListener(): AdListener? {
        return rewardedListener
    }

    /**
     * The Rewarded report is sent even when no listener is set, and it is always sent before the
     * listener call is queued.
     */
    override fun onRewarded() {
        reporter.report(
            Report.Impression.Rewarded(
                fillInfo.requestId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.adNetwork,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.timeProvider.deviceTimeInfo
            )
        )
        if (rewardedListener != null) {
            uiExecutor { rewardedListener.onRewarded() }
        }
    }
}
