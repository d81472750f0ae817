/*
 * Resumes a paused onboard ad by id. The ad is looked up in the holder; a missing ad throws, and
 * an ad not in PAUSED is only logged. For the current page, the tracker is told of the resume, and
 * each PAUSED element of the page and of its pause layout is resumed and marked ACTIVE. The ad
 * itself is then set to ACTIVE, even when there is no current page.
 */
package ir.tapsell.mediation.billboard.internal

internal class ResumeAdAction(private val onboardContext: OnboardAdContext) : (String) -> Unit {
    override fun invoke(adId: String) {
        val onboardAd = onboardContext.onboardAdsHolder.get(adId)
        if (onboardAd != null) {
            if (onboardAd.state == AdState.PAUSED) {
                onboardAd.getCurrentPage()?.let { adPage ->
                    adPage.adStateTracker.notifyResume(adPage.adId)
                    adPage.elements.forEach { element ->
                        when (element.lifecycleState) {
                            ElementState.PAUSED -> {
                                element.resume()
                                element.updateLifecycleState(ElementState.ACTIVE)
                            }
                            // Elements paused while on screen are left in that state and are not
                            // logged.
                            ElementState.ONSCREEN_PAUSED -> {
                            }
                            else -> {
                                element.logInvalidState("Resume")
                            }
                        }
                    }
                    // Elements of the pause layout go through the same rules as the page's own
                    // elements.
                    val hideLayout = adPage.pauseLayout
                    if (hideLayout != null) {
                        hideLayout.elements.forEach { element ->
                            when (element.lifecycleState) {
                                ElementState.PAUSED -> {
                                    element.resume()
                                    element.updateLifecycleState(ElementState.ACTIVE)
                                }
                                ElementState.ONSCREEN_PAUSED -> {
                                }
                                else -> {
                                    element.logInvalidState("Resume")
                                }
                            }
                        }
                    }
                }
                // This runs even when getCurrentPage returns null.
                onboardAd.state = AdState.ACTIVE
            } else {
                onboardAd.logInvalidState(adId)
            }
        } else {
            throw OnboardAdContext.notFoundException(onboardContext, "Resume")
        }
    }
}
