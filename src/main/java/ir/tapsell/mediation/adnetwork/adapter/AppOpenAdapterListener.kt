/*
 * Listener for app open ads that reuses AbstractClosableAdapter's behaviour unchanged, taking an
 * app-open state listener and exposing the AppOpen adapter listener type.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.AdReportManager

internal class AppOpenAdapterListener(
    adInfo: AdFillInfo,
    stateListener: AdStateListener.AppOpen?,
    reporter: AdReportManager
) : AbstractClosableAdapter(adInfo, stateListener, reporter), AdapterAdStateListener.AppOpen
