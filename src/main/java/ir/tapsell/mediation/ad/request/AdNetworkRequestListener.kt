package ir.tapsell.mediation.ad.request

/**
 * Told by an ad network's adapter whether its request (one mediation request id) was filled or
 * failed, with what the network's sub networks answered.
 */
interface AdNetworkRequestListener {
    fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse> = emptyList())

    fun onFailure(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse> = emptyList())
}
