/*
 * Shows a full-screen billboard ad whose view and state are kept outside the activity, in a
 * registry keyed by ad id. onCreate injects the lateinit dependencies, finds the ad id in the
 * launching intent or the saved state, looks the ad up, attaches it and shows its container, and
 * finishes on any failure. Later lifecycle and input events become per-id notifications: back
 * presses and configuration changes call listeners stored under the id, pause and resume push the
 * id into relays, and a destroy that is not a configuration change notifies the state holder.
 */
package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.window.OnBackInvokedDispatcher
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.BillboardController
import ir.tapsell.mediation.billboard.internal.BillboardComponent
import ir.tapsell.mediation.billboard.internal.FullScreenAd
import ir.tapsell.mediation.billboard.internal.FullScreenAdActivityInjector
import ir.tapsell.mediation.billboard.internal.LogMissingOnboardAdAction
import ir.tapsell.mediation.billboard.internal.LogTags
import ir.tapsell.mediation.billboard.internal.NoAdIdErrorAction
import ir.tapsell.mediation.billboard.internal.BillboardAdBase
import ir.tapsell.mediation.billboard.internal.AdStateTracker2
import ir.tapsell.mediation.billboard.internal.WindowInsetsUtils
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog

internal class FullScreenAdActivity : Activity() {

  /**
   * These four are filled by FullScreenAdActivityInjector in onCreate, and reading one before that
   * throws UninitializedPropertyAccessException.
   */
  internal lateinit var onboardAdsHolder: AdRegistry
  internal lateinit var stateHolder: AdStateNotifier
  internal lateinit var backButtonClickNotifier: BillboardController
  internal lateinit var orientationChangeNotifier: AdStateTracker2

  /**
   * Set only at the end of a successful onCreate, so every later callback treats null as a start
   * that failed or was aborted.
   */
  private var fullScreenAd: FullScreenAd? = null

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    // The theme has to be applied before super.onCreate and before any view is inflated, or it
    // does not take effect on this window.
    setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    super.onCreate(savedInstanceState)

    try {
      // Injection needs the billboard component to be registered; without it the exception below
      // is caught at the end of onCreate and the activity finishes.
      val component: BillboardComponent? = TapsellInternals.getComponent(BillboardComponent::class.java)
      if (component != null) {
        FullScreenAdActivityInjector.inject(this)
      } else {
        throw TapsellException("Unable to get billboard component in ad activity")
      }

      // Intent extras are used whenever the intent has any, even if they lack the id; the saved
      // bundle is read only when the intent has no extras at all.
      val ad: FullScreenAd? = restoreFullScreenAd(
          intent?.extras ?: savedInstanceState
      )
      if (ad == null) {
        finishAfterTransition()
        return
      }
      ad.activity = this
      registerBackCallback()

      // A view can have only one parent, and setContentView throws if the container is still
      // attached elsewhere, for example to an earlier instance of this activity.
      val container: FrameLayout =
        ad.container.also { container: FrameLayout ->
          (container.parent as? ViewGroup)?.removeView(container)
        }
      if (Build.VERSION.SDK_INT >= 30) {
        WindowInsetsUtils.setupInsets(container)
      }

      setContentView(container)

      ad.drawCurrentPage()

      fullScreenAd = ad
    } catch (e: Exception) {
      Tlog.error(LogTags.BILLBOARD, LogTag.T_SHOW,
          "Unknown error occurred in fullscreen ad activity creation", e)
      finishAfterTransition()
    }
  }


  // Back presses are forwarded to the ad's listeners instead of closing the activity.
  override fun onBackPressed() {
    val adState = fullScreenAd
    if (adState != null) {
      // Listeners are looked up by ad id; with no entry the press does nothing, and the activity
      // stays open.
      backButtonClickNotifier.adStates[adState.ad.id]?.forEach {
        it.invoke()
      }
    }
  }

  /**
   * Does the same dispatch as onBackPressed, for the callback registered on API 33 and above.
   */
  private fun onBackInvoked() {
    val adState = fullScreenAd
    if (adState != null) {
      backButtonClickNotifier.adStates[adState.ad.id]?.forEach {
        it.invoke()
      }
    }
  }

  /**
   * Called only for changes the activity handles itself; otherwise Android recreates it, and the
   * ad is found again by its saved id.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val adState = fullScreenAd
    if (adState != null) {
      orientationChangeNotifier.callbacks[adState.ad.id]?.invoke()
    } else {
      Tlog.error(LogTags.BILLBOARD, LogTags.AD, "Config change was called while no ad info was available.")
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    val adInfo = fullScreenAd
    if (adInfo != null) {
      // Stored under the key that restoreFullScreenAd reads, so a recreated instance can look up
      // the same ad.
      outState.putString("fullscreen-ad-id", adInfo.ad.id)
    } else {
      Tlog.error(LogTags.BILLBOARD, LogTags.AD, "Saved instance was called while no ad info was available.")
    }
    super.onSaveInstanceState(outState)
  }

  override fun onPause() {
    super.onPause()
    val ad: FullScreenAd? = fullScreenAd
    // Clearing the reference marks the ad as paused, and onResume checks for null to decide
    // whether to report a resume.
    ad?.activity = null
    if (ad != null) {
      val id = ad.ad.id
      Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad pause")
      stateHolder.pauseRelay.accept(id)
    } else {
      Tlog.error(LogTags.BILLBOARD, LogTags.AD, "Cannot trigger ad resume due to missing ad info.")
    }
  }

  fun finishActivity() {
    finishAfterTransition()
  }

  override fun onResume() {
    super.onResume()
    val ad: FullScreenAd? = fullScreenAd
    if (ad != null) {
      // The activity is still set on the first onResume after onCreate, so resumeRelay fires
      // only on a resume that follows a pause.
      if (ad.activity == null) {
        val id = ad.ad.id
        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad resume")
        stateHolder.resumeRelay.accept(id)

        ad.activity = this
      }
    } else {
      Tlog.error(LogTags.BILLBOARD, LogTags.AD, "Cannot trigger ad resume due to missing ad info.")
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // A destroy caused by a configuration change is followed by a new instance for the same ad, so
    // it is not reported.
    if (!isChangingConfigurations) {
      fullScreenAd?.ad?.id?.let {
        stateHolder.notifyDestroy(it)
      }
    }
  }

  fun registerBackCallback() {
    // OnBackInvokedDispatcher exists only from API 33; older versions depend on onBackPressed.
    if (Build.VERSION.SDK_INT >= 33) {
      onBackInvokedDispatcher.registerOnBackInvokedCallback(
          OnBackInvokedDispatcher.PRIORITY_DEFAULT,
          ::onBackInvoked
      )
    }
  }

  fun restoreFullScreenAd(
    intentExtras: Bundle?
  ): FullScreenAd? {
    // A missing bundle or key runs NoAdIdErrorAction through cpuExecutor and yields null.
    val adId = intentExtras?.getString("fullscreen-ad-id")
        ?: run {
          cpuExecutor(NoAdIdErrorAction)
          null
        }
    if (adId != null) {
      // The registry entry must be a FullScreenAd; an absent id or another ad type runs
      // LogMissingOnboardAdAction and returns null, which makes onCreate finish.
      return onboardAdsHolder.ads[adId]
          .let { onBoardAd: BillboardAdBase? ->
            when (onBoardAd) {
              is FullScreenAd -> {
                onBoardAd
              }
              else -> {
                cpuExecutor(LogMissingOnboardAdAction(adId))
                null
              }
            }
          }
    }
    return null
  }

}
