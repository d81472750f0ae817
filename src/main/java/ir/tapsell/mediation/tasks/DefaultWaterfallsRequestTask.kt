/*
 * Background job that asks the mediation server for the default waterfalls. perform builds a
 * request from the current network type, the carrier name and the common parameters, sends it
 * under the mediation application id, and then returns without handling the reply itself.
 * WaterfallMapConverter turns the response into waterfalls for WaterfallCallback, and failures go
 * to WaterfallFailureHandler. Both of these hold the task's result object, so they are the ones
 * that finish the job.
 */
package ir.tapsell.mediation.tasks

import ir.tapsell.mediation.network.requestDefaultWaterfalls
import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.waterfall.WaterfallCallback
import ir.tapsell.mediation.ad.waterfall.WaterfallFailureHandler
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.WaterfallMapConverter
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.WaterfallRequest

internal class DefaultWaterfallsRequestTask internal constructor(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("DefaultWaterfallsRequest", context, workerParameters) {

    /**
     * Throws TapsellException when the mediator component is not registered, before any request is
     * built.
     */
    override fun perform(result: TaskResult) {
        val mediatorInstance = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Mediator instance in default waterfalls request task")
        val waterfallProvider = mediatorInstance.waterfallProvider()
        Tlog.trace(
            LogTag.T_MEDIATOR, LogTag.T_WATERFALL,
            "Requesting for default waterfall"
        )

        val networkCourier = waterfallProvider.repository
        val waterfallCallback = WaterfallCallback(waterfallProvider, result)
        val failureHandler = WaterfallFailureHandler(result)
        val mediationApi = networkCourier.mediationApi
        val mediationApplicationId = TapsellInternals.mediationApplicationId
        // The carrier name is optional; any failure while reading it is ignored
        val networkOperatorName = try {
            networkCourier.deviceInfoHelper.lazyTelephonyManager.value?.networkOperatorName
        } catch (e: Throwable) {
            null
        }
        // The network type is sent as its enum constant name.
        val networkType = networkCourier.networkStateProvider.networkType().name
        val extraParams = ExtraParams(networkCourier.lazyCommonParams.value)
        // extraParams is passed by name, so the request's third parameter keeps its default and no
        // privacy settings or per-request params are sent from here.
        mediationApi.requestDefaultWaterfalls(
            mediationApplicationId,
            WaterfallRequest(networkType, networkOperatorName, extraParams = extraParams)
        ).callBy(WaterfallMapConverter(waterfallCallback, networkCourier), failureHandler)

    }

}
