package ir.tapsell.mediation.billboard.internal

import common.singleton

internal class EventForwarder(
    private val listener: AdDataListHandler
) : (AdData) -> Unit {
    override fun invoke(data: AdData) {
        // A single item is wrapped in a one-element list for the handler.
        listener.invoke(singleton(data))
    }
}
