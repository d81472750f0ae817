package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class BillboardConfigFetcher(
    private val manager: BillboardManager
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetch(): Result<Map<*, *>> {
        return try {
            val getConfigResponse = manager.serveService.getConfig(AppConfig.applicationId)
            // Any non-2xx response becomes a failure that carries the HTTP code and message.
            if (!getConfigResponse.isSuccessful) {
                throw TapsellException(
                    "Error fetching billboard config: ${getConfigResponse.code()} - ${getConfigResponse.message()}"
                )
            }
            // A successful response with no body yields an empty map rather than a failure.
            Result.success(getConfigResponse.body() ?: mapOf<Any, Any>())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
