package com.lorvavo.app

import kotlinx.coroutines.withTimeout

class SplashScreenRouter(private val activity: MainActivity) {
    /**
     * On timeout this throws TimeoutCancellationException instead of returning a destination.
     */
    suspend fun route(): String {
        // Fails with a timeout if the start screen cannot be resolved within 1.5 seconds
        return withTimeout(1500L) { StartDestinationResolver(activity).resolve() }
    }
}
