/*
 * Pre-roll adapter that points the closable, state and ad-listener views at its typed listener, so
 * the inherited close handling reaches that listener. It adds a VAST callback that passes the
 * received string to the listener on the UI thread.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.AdReportManager

internal class PreRollAdapter2(
    adInfo: AdFillInfo,
    val preRollListener: AdStateListener.PreRoll?,
    reporter: AdReportManager
) : AbstractClosableAdapter(adInfo, preRollListener, reporter), AdapterAdStateListener.PreRoll {
    override val closableListener: ClosableAdStateListener?
        get() = preRollListener
    override val stateListener: AdStateListener?
        get() = preRollListener

    override fun adListener(): AdListener? {
        return preRollListener
    }

    /**
     * Does nothing when no listener is set. Unlike close and reward, this event sends no report.
     */
    override fun onVastAvailable(value: String) {
        if (preRollListener != null) {
            uiExecutor {
                preRollListener.onVastAvailable(
                    value
                )
            }
        }
    }
}
