/*
 * Looks up an onboard ad by id in the owner's holder and runs its create step, then its draw step,
 * with the owner's context; an unknown id throws.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdInitializer(private val owner: OnboardAdContext) : (String) -> Unit {
    override fun invoke(adId: String) {
        val ad = owner.onboardAdsHolder.get(adId) ?: throw OnboardAdContext.notFoundException(owner, "Init")
        val context = owner.context
        ad.onCreate(context)
        ad.onDraw(context)
    }
}
