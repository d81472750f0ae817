package ir.tapsell.mediation.ad.request.state

/** The per-request store of every waterfall request (RequestStateHolder2). */
internal typealias RequestStateRegistry = RequestStateHolder2

/** Holds the one request store. */
internal object RequestStateSingleton {
    var instance: RequestStateRegistry? = null
}

/** Holds the one set of request state maps, built over the request store. */
internal object RequestStateHolder {
    var instance: RequestStateMaps? = null

    fun get(): RequestStateMaps = instance ?: RequestStateMaps(
        RequestStateSingleton.instance ?: RequestStateRegistry().also { RequestStateSingleton.instance = it }
    ).also { instance = it }
}

/** Gives the report manager the request state holder. */
internal object RequestStateHolderProvider {
    fun get(): RequestStateHolder = RequestStateHolder
}
