package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

/** The native banner actions hand sub-network answers as a map; the listener takes their list. */
internal fun AdNetworkRequestListener.onSuccess(id: String, subNetworksResponse: Map<String, AdNetworkFillResponse>) =
    onSuccess(id, subNetworksResponse.values.toList())

internal fun AdNetworkRequestListener.onFailure(
    id: String,
    errorMessage: String,
    subNetworksResponse: Map<String, AdNetworkFillResponse>,
) = onFailure(id, errorMessage, subNetworksResponse.values.toList())
