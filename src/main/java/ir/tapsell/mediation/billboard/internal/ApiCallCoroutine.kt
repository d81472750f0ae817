/*
 * Calls a URL through the manager's event service. A non-successful status, or any thrown
 * exception, becomes a failed Result.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal suspend fun apiCall(
    requestContext: BillboardManager,
    url: String,

    ): Result<Unit> =
    runCatching {
        requestContext.eventService.fetchUrl(
            url
        ).also {
            if (!it.isSuccessful) {
                throw TapsellException(
                    "Error calling callback: ${it.code()} - ${it.message()}"
                )
            }
        }

    }
