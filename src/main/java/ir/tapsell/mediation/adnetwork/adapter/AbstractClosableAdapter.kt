/*
 * Handles the closing of closable ads. When an ad closes, it reports a Closed impression with the
 * fill info, config id, device time and completion state. It then forwards the close to the
 * listener on the UI thread, if a listener is set. stateListener and adListener both read the open
 * closableListener, so a subclass that overrides closableListener changes what all three return.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.core.configId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.AdReportManager
import ir.tapsell.mediation.report.Report

internal abstract class AbstractClosableAdapter(
    info: AdFillInfo,
    open val closableListener: ClosableAdStateListener?,
    reporter: AdReportManager
) : BaseAdapterStateListener(info, closableListener, reporter), AdapterAdStateListener.ClosableAdStateListener {
    override val stateListener: AdStateListener?
        get() = closableListener

    override fun adListener(): AdListener? {
        return closableListener
    }

    /**
     * This method is final, so every closable adapter reports a close the same way. The report is
     * sent before the listener is called, and it is sent even when no listener is set.
     */
    final override fun onAdClosed(completionState: AdShowCompletionState) {
        reporter.report(
            Report.Impression.Closed(
                fillInfo.requestId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.config.configId,
                fillInfo.connectionType,
                fillInfo.adNetwork,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                reporter.timeProvider.deviceTimeInfo,
                completionState
            )
        )
        // The open property is read once into a local, so the null check and the queued call use
        // the same value.
        val listener = closableListener
        if (listener != null) {
            uiExecutor { listener.onAdClosed(completionState) }
        }
    }
}

/** The base of the state adapters, under the name the closable adapters extend it by. */
internal typealias BaseAdapterStateListener = AbstractAdStateAdapter
