/*
 * Builds a billboard ad wrapper for each registered ad, picking the concrete class by the ad's
 * type and giving it the container, and keeps the wrappers in a map keyed by ad id for later
 * lookup.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.core.internal.TapsellException

internal class AdRegistry {
	val ads = mutableMapOf<String, BillboardAdBase>()

	fun register(adId: String, adData: AdData, container: FrameLayout) {
		val ad = adData
		val billboardAd = when (ad.type) {
			AdType.REWARDED -> FullscreenBillboardAd(ad, container)
			AdType.INTERSTITIAL -> CollapsedBillboardAd(ad, container)
			AdType.APP_OPEN -> ExpandedBillboardAd(ad, container)
			// Pre-roll ads cannot be registered, and the exception leaves the map unchanged.
			AdType.PRE_ROLL -> throw TapsellException("Unsupported ad type received in onBoardAd registration: `PreRoll`.")
			AdType.BANNER -> BannerBillboardAd(ad, container)
			AdType.NATIVE -> OnboardBillboardAd(ad, container)
		}

		// Registering an id that is already present replaces the earlier wrapper.
		ads[adId] = billboardAd
	}

	operator fun get(adId: String): BillboardAdBase? {
		return ads[adId]
	}
}
