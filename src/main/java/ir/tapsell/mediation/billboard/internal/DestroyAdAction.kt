package ir.tapsell.mediation.billboard.internal

internal class DestroyAdAction(
    private val context: OnboardAdContext
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val ad = context.onboardAdsHolder.findAd(adId)
            ?: throw context.adNotFound("Destroy")
        // A second destroy reports an error instead of releasing again; the ad is removed either
        // way.
        if (ad.state != AdState.TERMINATED) {
            ad.currentPage?.release()
            ad.state = AdState.TERMINATED
        } else {
            ad.reportError("Destroy")
        }
        context.onboardAdsHolder.ads.remove(adId)
    }
}
