/*
 * Calls the enabled-networks endpoint with the mediation application id and turns each returned
 * entry into an AdNetworkConfig. The outcome is wrapped in a Result by runCatching. A non-success
 * HTTP code becomes a TapsellException, and that, like any failure from the call or from body
 * parsing, is caught and returned as a failed Result rather than thrown.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlinx.coroutines.CoroutineScope

internal class EnabledAdNetworksFetcher(
    private val scope: CoroutineScope,
    private val repository: AdNetworkRepository,
) {
    suspend fun fetch(): Result<List<AdNetworkConfig>> = scope.runCatching {
        val response = repository.api.getEnabledAdNetworks(
            TapsellInternals.getMediationApplicationId()
        )
        if (response.isSuccessful) {
            // A successful reply with no body, or no adNetworks, gives a successful empty list,
            // not a failure.
            val configs = response.body()?.adNetworks ?: emptyList()
            val enabledAdNetwork = configs.map {
                // An unmatched name becomes Unknown with a warning, and its entry is kept in the
                // list.
                AdNetworkConfig(
                    name = AdNetwork.Name.values().find { name -> name.name == it.name }
                        ?: AdNetwork.Name.Unknown.apply {
                            Tlog.warn(
                                LogTag.T_MEDIATOR,
                                "Unknown adNetwork name was received in config",
                                "Name" to it.name
                            )
                        },
                    appKey = it.appKey,
                    appId = it.appId,
                    timeout = it.timeout
                )
            }
            enabledAdNetwork
        } else {
            // For example, a 404 reply with message "Not Found" gives a failure whose message ends
            // ": 404 - Not Found".
            throw TapsellException("Error fetching enabled adnetworks config: ${response.code()} - ${response.message()}")
        }
    }
}
