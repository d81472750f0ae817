package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * Drives the registered onboard ads from the bus: show init draws an ad, pause and resume follow
 * the ad's screen, a page dismiss moves to the next page, a show failure dismisses the ad and
 * destroy releases it.
 */
internal class OnboardAdContext(
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdRegistry
) {
    init {
        stateNotifier.showInitRelay.justDo(onNext = AdInitializer(this))
        stateNotifier.pauseRelay.justDo(onNext = PauseAdAction(this))
        stateNotifier.resumeRelay.justDo(onNext = ResumeAdAction(this))
        stateNotifier.pageDismissRelay.justDo(onNext = DismissPageCallback(this))
        stateNotifier.showFailureRelay.justDo(onNext = ShowFailureHandler2(this))
        stateNotifier.destroyRelay.justDo(onNext = DestroyAdAction(this))
    }

    companion object {
        @JvmStatic
        fun notFoundException(onboardAdContext: OnboardAdContext, id: String) =
            IllegalAdStateException("No onboard ad was found with the provided id in drawer `$id` trigger.")
    }
}
