package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Holds the request config of an ad network
 *
 * @property adNetwork the ad network this config belongs to
 * @property ids ids configured for the ad network
 */
data class AdNetworkRequestConfig(val adNetwork: AdNetwork.Name, val ids: List<ErrorIds>)
