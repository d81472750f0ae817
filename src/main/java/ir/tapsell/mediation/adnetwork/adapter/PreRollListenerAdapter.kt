/*
 * Adapter-side pre-roll listener that reports failures through its parent and forwards VAST URLs
 * to the app's pre-roll listener. Both kinds of callback are queued through uiExecutor, and
 * failures reach preRollListener because currentListener returns it.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.AdReportManager

class PreRollListenerAdapter internal constructor(
    adInfo: AdFillInfo,
    listener: PreRollAdListener,
    reporter: AdReportManager
) : AbstractAdapterAdListener(adInfo, listener, reporter), AdapterPreRollAdListener {

    val preRollListener: PreRollAdListener = listener

    override fun onVastAvailable(value: String) {
        uiExecutor (VastAvailableAction(this, value))
    }

    override val currentListener: AdListener?
        get() = preRollListener
}
