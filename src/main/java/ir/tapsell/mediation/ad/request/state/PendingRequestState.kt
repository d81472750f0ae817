package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Holds starting time of a pending network in waterfall
 *
 * @property startTime currentTime at which pending state was set
 */
internal data class PendingRequestState(val startTime: Time) : AdNetworkRequestState {
    override fun toDisplayString(): String = describe(this)
    /**
     * A pending network cannot be reported: converting always throws, so every network must leave
     * PENDING before fill responses are collected.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse =
        throw TapsellException("Invalid PENDING state was found in request waterfall state")

    val createdAt: Time get() = startTime
}
