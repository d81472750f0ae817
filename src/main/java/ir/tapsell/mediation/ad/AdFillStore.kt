package ir.tapsell.mediation.ad

import ir.tapsell.mediation.ad.request.state.RequestStateMaps

import java.util.LinkedHashMap

internal class AdFillStore(
  val requestStateHolder: RequestStateMaps
) {
  /**
   * LinkedHashMap keeps fills in the order their request ids were first stored.
   */
  val adsById: LinkedHashMap<String, AdFillInfo> = LinkedHashMap()

  /** The request state the fills come from. */
  val store: RequestStateMaps get() = requestStateHolder
}
