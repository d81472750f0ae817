/*
 * Destroys an onboard ad by id: an unknown id throws, a live ad loses its current page and becomes
 * TERMINATED, and the found entry is then removed.
 */
package ir.tapsell.mediation.billboard.internal

internal class DestroyAdAction(
    private val context: OnboardAdContext
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val ad = context.onboardAdsHolder.get(adId)
            ?: throw OnboardAdContext.notFoundException(context, "Destroy")
        if (ad.state != AdState.TERMINATED) {
            ad.getCurrentPage()?.destroy()
            ad.state = AdState.TERMINATED
        } else {
            ad.logInvalidState(adId)
        }
        context.onboardAdsHolder.ads.remove(adId)
    }
}
