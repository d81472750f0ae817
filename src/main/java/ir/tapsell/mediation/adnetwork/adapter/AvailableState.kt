/*
 * Lookup result carrying the adapter found for the requested network and type.
 */
package ir.tapsell.mediation.adnetwork.adapter

internal data class AvailableState(val adapter: Adapter) :
    AdapterResult("Available")
