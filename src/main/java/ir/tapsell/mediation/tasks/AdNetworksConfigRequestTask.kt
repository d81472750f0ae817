/*
 * Background job that refreshes the stored ad-network configurations from the server and decides
 * whether the work should be retried. perform first gets its two fields injected from the mediator
 * component and then fetches the list. A successful fetch replaces the stored list, and enables it
 * only when nothing is enabled yet. A failed fetch is logged but still counts as success when some
 * configs are already enabled, so a retry is asked for only while the SDK has none to use.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.config.AdNetworkEnabler
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.AdNetworkRepository

internal class AdNetworksConfigRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("AdNetworksConfigRequest", context, workerParameters) {

    /**
     * Both fields stay unset until inject runs at the start of perform, and reading either of them
     * earlier throws.
     */
    lateinit var networkCourier: AdNetworkRepository
    lateinit var adNetworkConfigProvider: AdNetworkEnabler

    override suspend fun perform(): TaskResult {
        val mediatorInstance = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Mediator instance in adNetworks config request task")
        mediatorInstance.inject(this)
        networkCourier.fetchAdNetworks().apply {

            onSuccess {
                adNetworkConfigProvider.storedConfigs.clear()
                adNetworkConfigProvider.storedConfigs.addAll(it)

                if (adNetworkConfigProvider.enabledConfigs.isEmpty()) {
                    adNetworkConfigProvider.enableStoredConfigs(adNetworkConfigProvider.storedConfigs)
                }

                return TaskResult.Success

            }

            onFailure {
                Tlog.error(LogTag.T_MEDIATOR, "Error trying to fetch adNetworks config", it)
                return if (adNetworkConfigProvider.enabledConfigs.isNotEmpty()) TaskResult.Success
                else TaskResult.Retry
            }
        }
        return TaskResult.Retry
    }

    companion object {
        const val STATE_IDLE = 0

    }

}
