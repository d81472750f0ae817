package ir.tapsell.mediation.billboard.internal

/**
 * Told, per mediation request id, which billboard ad answered it or why none did.
 */
internal interface MediationRequestListener {
    fun onSuccess(mediationRequestId: String, adId: String)

    fun onFailure(mediationRequestId: String, error: String)
}
