package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal suspend fun apiCall(
    requestContext: BillboardManager,
    adId: String,

    ): Result<Unit> =
    runCatching {
        requestContext.eventService.reportCallback(
            adId
        ).also {
            if (!it.isSuccessful) {
                throw TapsellException(
                    "Error calling callback: ${it.code()} - ${it.message()}"
                )
            }
        }

    }
