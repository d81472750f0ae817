/*
 * Issues the SDK's two backend calls through a TapsellApi that Retrofit builds once per client,
 * using the config's base URL and the shared Moshi. Each suspend method switches to the IO
 * dispatcher. runCatching turns thrown errors and non-success responses into a failed Result, so
 * callers inspect the Result instead of catching exceptions.
 */
package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.getApiBaseUrl
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.network.model.UserIdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkClient(
    val deviceInfoModelProvider: DeviceInfoModelProvider,
    tapsellConfig: CoreConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {
    /**
     * Built during construction, so the base URL is read only once for this client.
     */
    val api =
        serviceGenerator.createService(
            tapsellConfig.getApiBaseUrl(),
            TapsellApi::class.java,
            moshi,
        )

    suspend fun fetchSdkConfig(): Result<Map<String, Any>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val response = api.getSdkConfig(TapsellInternals.mediationApplicationId)
                if (!response.isSuccessful) {
                    throw TapsellException("Error fetching sdk config: ${response.code()} - ${response.message()}")
                }
                // A successful response with no body yields an empty map instead of a failure.
                response.body().orEmpty()
            }
        }
    }

    suspend fun fetchUserId(): Result<String> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val appId = TapsellInternals.mediationApplicationId
                val request = UserIdRequest(deviceInfo = deviceInfoModelProvider.getDeviceInfo())
                val response = api.postUserInfo(appId, request)
                if (!response.isSuccessful) {
                    throw TapsellException("Error fetching user-id: ${response.code()} - ${response.message()}")
                }
                // A missing body or a missing userId gives an empty string, so a successful Result
                // can still hold an empty id.
                response.body()?.userId.orEmpty()
            }
        }
    }
}
