/*
 * Background job that refreshes the waterfall of a single zone. The zone id and the previous
 * request id must be present in the work input, and the optional request params are parsed into a
 * map. Together with the network type, carrier name, common params and the current privacy consent
 * values, these form the request. The reply goes through WaterfallUpdateConverter to
 * WaterfallUpdateCallback and failures go to WaterfallUpdateFailureHandler, and both of them get
 * the zone id and the task result.
 */
package ir.tapsell.mediation.tasks

import ir.tapsell.mediation.network.requestWaterfall
import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.ad.waterfall.WaterfallUpdateFailureHandler
import ir.tapsell.mediation.ad.waterfall.WaterfallUpdateCallback
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.WaterfallUpdateConverter
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.network.model.WaterfallRequest

internal class WaterfallUpdateTask internal constructor(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("WaterfallUpdate", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val mediatorInstance = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Mediator instance in waterfall update task")
        // A missing zone_id or request_id fails the task with TapsellException before any network
        // call, while request_params may be absent.
        val zoneId = this.inputData.getString("zone_id")
            ?: throw TapsellException("No zoneId was provided for waterfall update task")
        val previousRequestId = this.inputData.getString("request_id")
            ?: throw TapsellException("No requestId was provided for waterfall update task")
        val requestParams = this.inputData.getString("request_params")
        val waterfallProvider = mediatorInstance.waterfallProvider()

        // Request params arrive as "key1=value1,key2=value2"
        val paramsMap = try {
            requestParams?.let {
                // A null input gives a null map, and "{}" gives an empty one. For "a=1,b=2" the
                // result is a to 1 and b to 2. A repeated key keeps its last value, and any text
                // after a second '=' is dropped.
                if (it == "{}") mapOf()
                else it.split(",").associate {
                    val setting = it.split("=")
                    setting[0] to setting[1]
                }
            }
        } catch (ex: Exception) {
            // A pair without '=', including an empty string, fails on setting[1] and is rethrown
            // here as TapsellException.
            throw TapsellException("Invalid request params for $requestParams: ${ex.localizedMessage}")
        }

        val networkCourier = waterfallProvider.repository
        val updateCallback = WaterfallUpdateCallback(zoneId, waterfallProvider, result)
        val failureHandler = WaterfallUpdateFailureHandler(zoneId, result)
        val mediationApi = networkCourier.mediationApi
        val mediationApplicationId = TapsellInternals.mediationApplicationId
        // The carrier name is optional; any failure while reading it is ignored
        val networkOperatorName = try {
            networkCourier.deviceInfoHelper.lazyTelephonyManager.value?.networkOperatorName
        } catch (e: Throwable) {
            null
        }
        val networkType = networkCourier.networkStateProvider.networkType().name
        val extraParams = ExtraParams(networkCourier.lazyCommonParams.value, paramsMap)
        // The consent and install-source values are read from PrivacySettingsProvider when the
        // task runs, not when it was scheduled.
        val privacySettings = PrivacySettings(
            PrivacySettingsProvider.userConsentStatus,
            PrivacySettingsProvider.sdkConsentStatus,
            PrivacySettingsProvider.installationSource
        )
        mediationApi.requestWaterfall(
            mediationApplicationId, previousRequestId, zoneId,
            WaterfallRequest(networkType, networkOperatorName, privacySettings, extraParams)
        ).callBy(WaterfallUpdateConverter(updateCallback, zoneId, networkCourier), failureHandler)
    }

}
