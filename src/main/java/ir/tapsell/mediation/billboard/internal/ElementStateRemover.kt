package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

// Drops every state entry kept for the given ad id.
internal class ElementStateRemover(private val registry: AdStateRegistry) : (String) -> Unit {
    /**
     * This clears all seven per-ad entries, so a later getOrPut for this id starts fresh.
     */
    override fun invoke(adId: String) {
        with(registry) {
            clickRelays.remove(adId)
            pausedElements.remove(adId)
            resumedElements.remove(adId)
            failedAds.remove(adId)
            destroyedElements.remove(adId)
            impressions.remove(adId)
            adStates.remove(adId)
        }
    }
}
