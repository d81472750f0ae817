package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal class OnboardAdContext(
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdRegistry
) {

    companion object {
        @JvmStatic
        fun notFoundException(onboardAdContext: OnboardAdContext, id: String) =
            IllegalAdStateException("No onboard ad was found with the provided id in drawer `$id` trigger.")
    }
}
