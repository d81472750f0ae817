/*
 * Collects one Adapter per AdType for a single ad network, built through for_ and chained withType
 * calls. withType stores an adapter only when its own type equals the given key. A mismatch is
 * logged and dropped, and registering the same type again replaces the earlier entry.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.log.Tlog

class AdapterRegistry private constructor(
    val adNetwork: AdNetwork.Name,
    val adapters: MutableMap<AdType, Adapter> = mutableMapOf()
) {
    fun withType(type: AdType, adapter: Adapter) = apply {
        if (type != adapter.type) Tlog.error(
            tag = LogTag.T_MEDIATOR,
            receiver = LogTag.T_ADAPTER,
            message = "Provided adapter in registry does not have a valid type",
            "Expected" to type,
            "Provided" to adapter.type,
        ) else
            this.adapters[type] = adapter
    }

    companion object {
        fun for_(adNetwork: AdNetwork.Name) = AdapterRegistry(adNetwork = adNetwork)
    }
}
