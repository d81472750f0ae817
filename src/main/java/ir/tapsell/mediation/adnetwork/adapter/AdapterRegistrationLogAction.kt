/*
 * When invoked, logs the networks that currently have adapters in the registry, in the insertion
 * order of its LinkedHashMap; the registry queues it on its initialization at construction.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdapterRegistrationLogAction(val registry: AdapterRegistry2) : () -> Unit {
    override fun invoke() {
        Tlog.info
            .message("Adapter registration completed")
            .withTags(LogTag.T_MEDIATOR, LogTag.T_ADAPTER)
            .withData("Available Adapters", registry.adaptersByNetwork.keys)
            .forceLogCatLogDataInclusion()
            .log()
    }
}
