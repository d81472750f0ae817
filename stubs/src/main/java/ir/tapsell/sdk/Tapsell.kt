// STAND-IN for the older Tapsell ad SDK (ir.tapsell.sdk, served by no registry here): not the vendor's
// SDK, a plain replacement with only the members the project's code calls. Full-screen ads fill from
// the stand-in ad server (see StandInAdService) and show as a dialog over the activity.
package ir.tapsell.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform

object Tapsell {
    @Volatile
    internal var appKey: String? = null
        private set

    /** The user's consent as last set; null until set. */
    @Volatile
    var gdprConsent: Boolean? = null
        private set

    @JvmStatic
    fun initialize(context: Context, appKey: String) {
        this.appKey = appKey
    }

    @JvmStatic
    fun setGDPRConsent(consent: Boolean) {
        gdprConsent = consent
    }

    @JvmStatic
    fun requestAd(
        context: Context,
        zoneId: String,
        options: TapsellAdRequestOptions,
        listener: TapsellAdRequestListener,
    ) {
        StandInAdService.fetch(zoneId, 1) { result ->
            when (result) {
                is StandInFill.Filled -> listener.onAdAvailable(result.ads.first().id)
                StandInFill.NoFill -> listener.onError("No ad available")
                StandInFill.NoNetwork -> listener.onError("No network")
                is StandInFill.Error -> listener.onError(result.message)
            }
        }
    }

    /**
     * Shows a filled ad once, as a dialog: its text is the click target, closing it ends the ad
     * (as watched to the end).
     */
    @JvmStatic
    fun showAd(
        activity: Activity,
        zoneId: String,
        adId: String,
        options: TapsellShowOptions,
        listener: TapsellAdShowListener,
    ) {
        val ad = StandInAdService.ads[adId]?.takeIf { it.zoneId == zoneId }
        if (ad == null) {
            listener.onError("No ad with id $adId in zone $zoneId")
            return
        }
        StandInAdService.ads.remove(adId)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(ad.title)
            .setMessage(ad.description)
            .setPositiveButton(ad.callToAction) { _, _ -> listener.onAdClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener { listener.onOpened() }
        dialog.setOnDismissListener {
            listener.onRewarded(true)
            listener.onClosed()
        }
        dialog.show()
    }

    /** The VAST tag URL of a pre-roll zone, or null before initialize or for a blank zone. */
    @JvmStatic
    fun getVastTag(zoneId: String): String? =
        if (appKey == null || zoneId.isBlank()) null else StandInAdService.zoneUrl("legacy/vast/", zoneId)

    @JvmStatic
    fun getVastTag(zoneId: String, sdkPlatform: SdkPlatformEnum, devPlatform: Platform?): String? =
        getVastTag(zoneId)?.let { "$it?sdkPlatform=${sdkPlatform.name}&devPlatform=${devPlatform?.name}" }
}

/** Told whether a request filled (with the ad's id) or failed. */
abstract class TapsellAdRequestListener {
    open fun onAdAvailable(adId: String?) {}

    open fun onError(message: String?) {}
}

class TapsellAdRequestOptions {
    var sdkPlatform: SdkPlatformEnum? = null
    var devPlatform: Platform? = null
}

class TapsellShowOptions

/** Told what happens while a full-screen ad is shown. */
abstract class TapsellAdShowListener {
    open fun onOpened() {}

    open fun onClosed() {}

    open fun onError(message: String?) {}

    open fun onRewarded(completed: Boolean) {}

    open fun onAdClicked() {}
}
