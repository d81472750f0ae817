/*
 * Native state adapter built directly on AbstractAdStateAdapter. It adds no close handling and
 * passes its listener up as the plain state listener.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.AdReportManager

internal class NativeAdapter2(
    adInfo: AdFillInfo,
    n: AdStateListener.Native?, reporter: AdReportManager
) : AbstractAdStateAdapter(adInfo, n, reporter), AdapterAdStateListener.Native
