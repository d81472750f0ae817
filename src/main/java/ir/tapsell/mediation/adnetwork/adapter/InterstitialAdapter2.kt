/*
 * Interstitial state adapter that takes all its reporting and close handling from
 * AbstractClosableAdapter, with the interstitial listener serving as the closable listener.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.AdReportManager

internal class InterstitialAdapter2(
    adInfo: AdFillInfo,
    listener: AdStateListener.Interstitial?,
    reporter: AdReportManager
) : AbstractClosableAdapter(adInfo, listener, reporter), AdapterAdStateListener.Interstitial
