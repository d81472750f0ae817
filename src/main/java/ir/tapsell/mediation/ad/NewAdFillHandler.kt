/*
 * Logs each newly provided ad fill, then records it in the AdFillStore map under its request id,
 * replacing any earlier fill with that id.
 */
package ir.tapsell.mediation.ad

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class NewAdFillHandler(
  val adFillStore: AdFillStore
) : (AdFillInfo) -> Unit {
  override fun invoke(info: AdFillInfo) {
    Tlog.info(
        LogTag.T_MEDIATOR,
        "New ad was provided",
        "Id" to info.requestId,
        "Type" to info.type,
        "AdNetwork" to info.adNetwork
    )
    adFillStore.adsById[info.requestId] = info
  }
}
