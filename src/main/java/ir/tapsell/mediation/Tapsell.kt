/*
 * Public entry point of the mediation SDK, exposed to Java through @JvmStatic. Every request, show
 * and destroy method checks its arguments on the calling thread. When the check fails, it logs
 * through logInvalidParameters and returns; otherwise it wraps the arguments in an action handed
 * to cpuExecutor, so outcomes reach callers only through listeners. Shorter overloads fill in
 * missing arguments with null or BannerSize.BANNER_320_50 and delegate to the fullest overload,
 * which holds the only check. Request methods need a well-formed zone id and a listener, while
 * show and destroy methods need only a non-null adId.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.cpuExecutor

object Tapsell {

	// A zone id is either 24 hex characters or a UUID.
	@JvmStatic
	fun isValidZoneId(zoneId: String?): Boolean {
		// E.g. a 24-character hex string passes and a 25-character one fails; null fails before
		// reaching the regex, and every failure is logged with the value received.
		if (zoneId != null && (zoneId.matches("^[a-fA-F0-9]{24}$".toRegex())
				|| zoneId.matches("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$".toRegex()))
		) {
			return true
		}

		Log.e(LogTag.T_TAPSELL, "Invalid Zone Id were received for $zoneId")

		return false
	}

	@JvmStatic
	fun logInvalidParameters(apiName: String) {
		// It only logs, and each caller returns right after, so a rejected call has no other
		// effect.
		Log.e(LogTag.T_TAPSELL, "Invalid parameters were received for $apiName api. The call will be ignored.")
	}

	@JvmStatic
	fun setInitializationListener(mediationInitializationListener: MediationInitializationListener?) {
		// A null listener is logged and ignored.
		if (mediationInitializationListener == null) {
			logInvalidParameters("initialization listener set")
			return
		}

		cpuExecutor(SetInitializationListenerAction(mediationInitializationListener))
	}

	@JvmStatic
	fun setUserConsent(
		activity: Activity?,
		consent: Boolean
	) {
		// Consent calls are never validated; the one-argument overload below passes a null
		// activity.
		cpuExecutor(SetUserConsentAction(activity, consent))
	}

	@JvmStatic
	fun setUserConsent(
		consent: Boolean
	) {
		cpuExecutor(SetUserConsentAction(null, consent))
	}

	@JvmStatic
	fun requestBannerAd(
		zoneId: String?,
		size: BannerSize?,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		// A valid zone id with a null listener is logged and dropped, and so is a malformed zone
		// id with a listener.
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(RequestBannerAdAction(zoneId!!, activity, size!!, extras, listener))
		} else {
			logInvalidParameters("banner ad request")
		}
	}

	@JvmStatic
	fun requestBannerAd(
		zoneId: String?,
		size: BannerSize?,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		requestBannerAd(zoneId, size, activity, null, listener)
	}

	@JvmStatic
	fun requestBannerAd(
		zoneId: String?,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		// With no size given, it defaults to BANNER_320_50 with null extras.
		requestBannerAd(zoneId, BannerSize.BANNER_320_50, activity, null, listener)
	}

	@JvmStatic
	fun requestBannerAd(
		zoneId: String?,
		size: BannerSize?,
		listener: RequestResultListener?
	) {
		requestBannerAd(zoneId, size, (null as Activity?), listener)
	}

	@JvmStatic
	fun requestBannerAd(
		zoneId: String?,
		listener: RequestResultListener?
	) {
		// Chains through the three-argument overload, which adds a null activity, then the
		// four-argument one, which adds null extras.
		requestBannerAd(zoneId, BannerSize.BANNER_320_50, listener)
	}

	@JvmStatic
	fun requestInterstitialAd(
		zoneId: String?,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		// Same gate as banners: a well-formed zone id plus a listener, while extras and activity
		// may be null.
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(RequestInterstitialAdWithExtrasAction(zoneId!!, activity, extras, listener))
		} else {
			logInvalidParameters("interstitial ad request")
		}
	}

	@JvmStatic
	fun requestInterstitialAd(
		zoneId: String?,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		requestInterstitialAd(zoneId, activity, null, listener)
	}

	@JvmStatic
	fun requestInterstitialAd(
		zoneId: String?,
		listener: RequestResultListener?
	) {
		// Resolves to the three-argument overload with a null activity, which then passes null
		// extras to the checking overload.
		requestInterstitialAd(zoneId, (null as Activity?), listener)
	}

	@JvmStatic
	fun requestAppOpenAd(
		zoneId: String?,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(RequestAppOpenAdWithExtrasAction(zoneId!!, activity, extras, listener))
		} else {
			logInvalidParameters("app open ad request")
		}
	}

	@JvmStatic
	fun requestAppOpenAd(
		zoneId: String?,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		requestAppOpenAd(zoneId, activity, null, listener)
	}

	@JvmStatic
	fun requestAppOpenAd(
		zoneId: String?,
		listener: RequestResultListener?
	) {
		requestAppOpenAd(zoneId, (null as Activity?), listener)
	}

	@JvmStatic
	fun requestNativeAd(
		zoneId: String?,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(RequestNativeBannerAdWithExtrasAction(zoneId!!, activity, extras, listener))
		} else {
			logInvalidParameters("native ad request")
		}
	}

	@JvmStatic
	fun requestNativeAd(
		zoneId: String?,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		requestNativeAd(zoneId, activity, null, listener)
	}

	@JvmStatic
	fun requestNativeAd(
		zoneId: String?,
		listener: RequestResultListener?
	) {
		requestNativeAd(zoneId, (null as Activity?), listener)
	}

	@JvmStatic
	fun requestMultipleNativeAds(
		zoneId: String?,
		numberOfAds: Int,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		// Unlike requestNativeAd, the count must exceed one: numberOfAds of 0 or 1 is logged as
		// invalid, while 2 is queued.
		if (isValidZoneId(zoneId) && listener != null && numberOfAds > 1) {
			cpuExecutor(RequestNativeBannerAdAction(zoneId!!, numberOfAds, activity, extras, listener))
		} else {
			logInvalidParameters("multiple native ads request")
		}
	}

	@JvmStatic
	fun requestMultipleNativeAds(
		zoneId: String?,
		numberOfAds: Int,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		requestMultipleNativeAds(zoneId, numberOfAds, activity, null, listener)
	}

	@JvmStatic
	fun requestMultipleNativeAds(
		zoneId: String?,
		numberOfAds: Int,
		listener: RequestResultListener?
	) {
		// Passes a null activity to the five-argument overload, which then adds null extras.
		requestMultipleNativeAds(zoneId, numberOfAds, null, listener)
	}

	@JvmStatic
	fun requestRewardedAd(
		zoneId: String?,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(RequestRewardedAdAction(zoneId!!, activity, extras, listener))
		} else {
			logInvalidParameters("rewarded ad request")
		}
	}

	@JvmStatic
	fun requestRewardedAd(
		zoneId: String?,
		activity: Activity?,
		listener: RequestResultListener?
	) {
		requestRewardedAd(zoneId, activity, null, listener)
	}

	@JvmStatic
	fun requestRewardedAd(
		zoneId: String?,
		listener: RequestResultListener?
	) {
		requestRewardedAd(zoneId, (null as Activity?), listener)
	}

	@JvmStatic
	fun requestPreRollAd(
		zoneId: String?,
		activity: Activity?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		// The plain pre-roll request uses the same zone id and listener gate and carries no view
		// arguments.
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(RequestPreRollAdAction(zoneId!!, activity, extras, listener))
		} else {
			logInvalidParameters("pre-roll ad request")
		}
	}

	@JvmStatic
	fun requestPreRollAd(
		zoneId: String?,
		activity: Activity?,
		container: ViewGroup?,
		insideWrapper: ViewGroup?,
		videoPlayer: FrameLayout?,
		videoPath: String?,
		extras: MutableMap<String, String>?,
		listener: RequestResultListener?
	) {
		// Only the zone id and listener are checked here; the container, wrapper, player and path
		// go to RequestPreRollVideoAdAction as given.
		if (isValidZoneId(zoneId) && listener != null) {
			cpuExecutor(
				RequestPreRollVideoAdAction(
					zoneId!!,
					activity,
					container!!,
					insideWrapper,
					videoPlayer!!,
					videoPath!!,
					extras,
					listener
				)
			)
		} else {
			logInvalidParameters("pre-roll ad request")
		}
	}

	@JvmStatic
	fun requestPreRollAd(
		zoneId: String?,
		activity: Activity?,
		container: ViewGroup?,
		insideWrapper: ViewGroup?,
		videoPlayer: FrameLayout?,
		videoPath: String?,
		listener: RequestResultListener?
	) {
		requestPreRollAd(zoneId, activity, container, insideWrapper, videoPlayer, videoPath, null, listener)
	}

	@JvmStatic
	fun requestPreRollAd(
		zoneId: String?,
		container: ViewGroup?,
		insideWrapper: ViewGroup?,
		videoPlayer: FrameLayout?,
		videoPath: String?,
		listener: RequestResultListener?
	) {
		requestPreRollAd(zoneId, null, container, insideWrapper, videoPlayer, videoPath, listener)
	}

	@JvmStatic
	fun requestPreRollAd(
		zoneId: String?,
		container: ViewGroup?,
		videoPlayer: FrameLayout?,
		videoPath: String?,
		listener: RequestResultListener?
	) {
		// Trace: this adds a null insideWrapper for the six-argument form, which adds a null
		// activity, whose call adds null extras before reaching the video overload.
		requestPreRollAd(zoneId, container, null, videoPlayer, videoPath, listener)
	}

	@JvmStatic
	fun requestPreRollAd(
		zoneId: String?,
		listener: RequestResultListener?
	) {
		// With four arguments, this resolves to the plain pre-roll overload rather than the video
		// one, so it queues RequestPreRollAdAction with null activity and extras.
		requestPreRollAd(zoneId, null, null, listener)
	}

	@JvmStatic
	fun getPreRollVastUrl(
		zoneId: String?,
		listener: PreRollAdListener?
	) {
		// Only nullness is checked; the zone id is not matched against the format, so a malformed
		// but non-null id is still queued.
		if (zoneId != null && listener != null) {
			cpuExecutor(ShowPreRollAdAction(zoneId, listener))
		} else {
			logInvalidParameters("pre-roll ad url fetch")
		}
	}

	@JvmStatic
	fun showBannerAd(
		adId: String?,
		bannerContainer: BannerContainer?,
		activity: Activity?,
		listener: AdStateListener.Banner?
	) {
		// Show methods check only that adId is non-null; the id is not matched against any format.
		if (adId != null) {
			cpuExecutor(ShowBannerAdAction(adId, bannerContainer!!, activity!!, listener))
		} else {
			logInvalidParameters("banner ad show")
		}
	}

	@JvmStatic
	fun showBannerAd(
		adId: String?,
		bannerContainer: BannerContainer?,
		activity: Activity?
	) {
		showBannerAd(adId, bannerContainer, activity, null)
	}

	@JvmStatic
	fun showInterstitialAd(
		adId: String?,
		activity: Activity?,
		listener: AdStateListener.Interstitial?
	) {
		if (adId != null) {
			// InterstitialShowAction does nothing if the mediator component or its show courier is
			// unavailable.
			cpuExecutor(InterstitialShowAction(adId, activity!!, listener))
		} else {
			logInvalidParameters("interstitial ad show")
		}
	}

	@JvmStatic
	fun showInterstitialAd(
		adId: String?,
		activity: Activity?
	) {
		showInterstitialAd(adId, activity, null)
	}

	@JvmStatic
	fun showAppOpenAd(
		adId: String?,
		activity: Activity?,
		listener: AdStateListener.AppOpen?
	) {
		if (adId != null) {
			cpuExecutor(ShowAppOpenAdAction(adId, activity!!, listener))
		} else {
			logInvalidParameters("app open ad show")
		}
	}

	@JvmStatic
	fun showAppOpenAd(
		adId: String?,
		activity: Activity?
	) {
		showAppOpenAd(adId, activity, null)
	}

	@JvmStatic
	fun showNativeAd(
		adId: String?,
		nativeAdView: NativeAdView?,
		activity: Activity?,
		listener: AdStateListener.Native?
	) {
		if (adId != null) {
			cpuExecutor(ShowNativeAdAction(adId, nativeAdView!!, activity!!, listener))
		} else {
			logInvalidParameters("native banner ad show")
		}
	}

	@JvmStatic
	fun showNativeAd(
		adId: String?,
		nativeAdView: NativeAdView?,
		activity: Activity?
	) {
		showNativeAd(adId, nativeAdView, activity, null)
	}

	@JvmStatic
	fun showNativeAd(
		adId: String?,
		nativeAdContainer: NativeAdViewContainer?,
		activity: Activity?,
		listener: AdStateListener.Native?
	) {
		if (adId != null) {
			cpuExecutor(ShowNativeAdContainerAction(adId, nativeAdContainer!!, activity!!, listener))
		} else {
			logInvalidParameters("native banner ad show")
		}
	}

	@JvmStatic
	fun showNativeAd(
		adId: String?,
		nativeAdContainer: NativeAdViewContainer?,
		activity: Activity?
	) {
		showNativeAd(adId, nativeAdContainer, activity, null)
	}

	@JvmStatic
	fun showRewardedAd(
		adId: String?,
		activity: Activity?,
		listener: AdStateListener.Rewarded?
	) {
		if (adId != null) {
			cpuExecutor(ShowRewardedAdTask(adId, activity!!, listener))
		} else {
			logInvalidParameters("rewarded ad show")
		}
	}

	@JvmStatic
	fun showRewardedAd(
		adId: String?,
		activity: Activity?
	) {
		showRewardedAd(adId, activity, null)
	}

	@JvmStatic
	fun showPreRollAd(
		adId: String?,
		listener: AdStateListener.PreRoll?
	) {
		if (adId != null) {
			cpuExecutor(ShowPreRollAdWithListenerAction(adId, listener))
		} else {
			logInvalidParameters("pre-roll ad show")
		}
	}

	@JvmStatic
	fun destroyBannerAd(adId: String?) {
		if (adId != null) {
			// Destroy methods need only a non-null adId, like the show methods.
			cpuExecutor(DestroyBannerAdTask(adId))
		} else {
			logInvalidParameters("banner ad destroy")
		}
	}

	@JvmStatic
	fun destroyNativeAd(adId: String?) {
		if (adId != null) {
			cpuExecutor(DestroyNativeAdTask(adId))
		} else {
			logInvalidParameters("native banner ad destroy")
		}
	}

	@JvmStatic
	fun destroyPreRollAd(adId: String?) {
		if (adId != null) {
			cpuExecutor(DestroyPreRollAdTask(adId))
		} else {
			logInvalidParameters("pre-roll ad ad destroy")
		}
	}
}
