package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Thrown when no ad could be found with the provided id.
 */
open class AdNotFoundException(
    adNetwork: AdNetwork.Name,
    type: AdType,
    adId: String,
    stage: ErrorStage = ErrorStage.SHOW
) : TapsellException("$adNetwork $type ad $stage was requested, but no ad was found with the provided id: $adId.")
