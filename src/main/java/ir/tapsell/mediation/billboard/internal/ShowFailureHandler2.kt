package ir.tapsell.mediation.billboard.internal

internal class ShowFailureHandler2(private val onboardAdContext: OnboardAdContext) : (FailedAdInfo) -> Unit {
    override fun invoke(failureInfo: FailedAdInfo) {
        // Dismisses the onboard ad with the same id; throws if none.
        onboardAdContext.onboardAdsHolder.get(failureInfo.adId)?.dismiss()
                ?: throw OnboardAdContext.notFoundException(onboardAdContext, "ShowFailure")
    }
}
