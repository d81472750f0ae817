/*
 * Requests the billboard config for the current application id through the manager's serve service
 * and wraps the outcome in a Result.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class BillboardConfigFetcher(
    private val manager: BillboardManager
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetch(): Result<Map<String, Any>> {
        return try {
            val getConfigResponse = manager.serveService.fetchConfigs(BillboardInfo.applicationId)
            if (!getConfigResponse.isSuccessful) {
                throw TapsellException(
                    "Error fetching billboard config: ${getConfigResponse.code()} - ${getConfigResponse.message()}"
                )
            }
            // A successful response with no body yields an empty map, while a non-success code or
            // any thrown error becomes Result.failure.
            Result.success(getConfigResponse.body() ?: mapOf<String, Any>())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
