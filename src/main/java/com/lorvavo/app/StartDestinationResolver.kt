/*
 * Waits for the first settings value from the activity's settings repository and picks the start
 * route, "home" if onboarding was already seen and "onboarding" if not.
 */
package com.lorvavo.app

import kotlinx.coroutines.flow.first

class StartDestinationResolver(private val activity: MainActivity) {
    suspend fun resolve(): String {
        val settings = activity.settingsRepository.settingsFlow.first()
        return if (settings.hasSeenOnboarding) "home" else "onboarding"
    }
}
