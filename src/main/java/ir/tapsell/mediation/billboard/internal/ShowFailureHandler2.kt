package ir.tapsell.mediation.billboard.internal

internal class ShowFailureHandler2(private val onboardAdContext: OnboardAdContext) : (FailedAdInfo) -> Unit {
    override fun invoke(failureInfo: FailedAdInfo) {
        // Falls back to the onboard ad with the same id; throws if none.
        onboardAdContext.onboardAdsHolder.findAd(failureInfo.adId)?.show()
                ?: throw onboardAdContext.createError("ShowFailure")
    }
}
