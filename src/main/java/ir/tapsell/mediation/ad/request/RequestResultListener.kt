package ir.tapsell.mediation.ad.request

/**
 * Told on the UI thread whether an ad request was filled (with the ad's id) or failed.
 */
interface RequestResultListener {
    fun onSuccess(adId: String)

    fun onFailure(message: String)
}
