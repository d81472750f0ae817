/*
 * Pauses an onboard ad by id. Only an active ad is paused: the tracker is notified, then each
 * active element of the current page and of its pause layout is paused and marked PAUSED. Elements
 * in other states are logged, and the ad is then marked paused.
 */
package ir.tapsell.mediation.billboard.internal

internal class PauseAdAction(private val adContext: OnboardAdContext) : (String) -> Unit {
	override fun invoke(adId: String) {
		// An unknown id throws rather than being ignored.
		val ad = adContext.onboardAdsHolder[adId] ?: throw OnboardAdContext.notFoundException(adContext, "Pause")
		if (ad.state == AdState.ACTIVE) {
			ad.getCurrentPage()?.apply {
				adStateTracker.notifyPause(this.adId)

				elements.forEach {
					when (it.lifecycleState) {
						ElementState.ACTIVE -> {
							it.pause()
							it.updateLifecycleState(ElementState.PAUSED)
						}
						// Elements already paused on screen are left alone without logging.
						ElementState.ONSCREEN_PAUSED -> {}
						else -> {
							it.logInvalidState("Pause")
						}
					}
				}

				pauseLayout?.apply {
					elements.forEach {
						when (it.lifecycleState) {
							ElementState.ACTIVE -> {
								it.pause()
								it.updateLifecycleState(ElementState.PAUSED)
							}
							ElementState.ONSCREEN_PAUSED -> {}
							else -> {
								it.logInvalidState("Pause")
							}
						}
					}
				}
			}

			// The ad becomes PAUSED even when it has no current page.
			ad.state = AdState.PAUSED
		} else {
			ad.logInvalidState(adId)
		}
	}
}
