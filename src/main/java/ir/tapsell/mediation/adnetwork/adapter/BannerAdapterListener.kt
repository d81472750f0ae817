/*
 * Listener for banner ads that adds nothing to AbstractAdStateAdapter: its reports and callbacks
 * come from there, typed for banner listeners.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.AdReportManager

class BannerAdapterListener internal constructor(
    adInfo: AdFillInfo,
    stateListener: AdStateListener.Banner?,
    reporter: AdReportManager
) : AbstractAdStateAdapter(adInfo, stateListener, reporter), AdapterAdStateListener.Banner
