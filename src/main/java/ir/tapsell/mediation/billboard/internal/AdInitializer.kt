package ir.tapsell.mediation.billboard.internal

/**
 * Looks up the ad by id, then binds it to the owner's context and draws it.
 */
class AdInitializer(private val owner: OnboardAdContext) : (String) -> Unit {
    override fun invoke(adId: String) {
        // A missing ad throws the owner's "Init" error instead of continuing.
        val ad = owner.onboardAdsHolder.getAd(adId) ?: throw owner.createError("Init")
        val context = owner.context
        ad.attach(context)
        ad.onDraw(context)
    }
}
