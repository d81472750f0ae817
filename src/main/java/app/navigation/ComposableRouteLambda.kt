/*
 * Renders the screen for one navigation route. The routeIndex given at construction picks a
 * branch, and NavigationLambda case 0 creates one instance per destination with indices 0 to 6.
 * Each branch builds one or more ModifierLambdaOnboarding callbacks from the shared controller,
 * giving each a case number, and passes them to that route's screen composable. Case numbers run
 * from 0 to 12 across all branches, and no number is used twice, so each callback slot gets its
 * own behavior.
 */
package app.navigation

import android.support.v4.media.session.g
import android.support.v4.media.session.k
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import calendar.HomeScreen
import contact.ContactScreen
import app.onboarding.OnboardingPage
import screens.AboutScreen
import screens.SettingsScreen

/**
 * Content of one navigation route; [routeIndex] selects the screen.
 * Each navigation callback is remembered and recreated when [navState] changes.
 */
class ComposableRouteLambda(
    @JvmField val navState: NavHostController,
    @JvmField val routeIndex: Int,
) {
    /**
     * The incoming scope and entry are not read; only [routeIndex] and [navState] decide the
     * content.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Each callback is remembered on its own, keyed by the controller. A different controller
        // instance rebuilds the callback instead of keeping the old controller.
        when (routeIndex) {
            // The onboarding branch uses callback case 0 and passes null as the second argument to
            // OnboardingPage.
            0 -> {
                val navController = navState
                val onDone = remember(navController) { ModifierLambdaOnboarding(navController, 0) }
                OnboardingPage(onDone, null)
            }

            1 -> {
                val navController = navState
                // Compose matches remember slots by call position, so these three calls must keep
                // a fixed order and count from one composition to the next within this branch.
                val firstCallback = remember(navController) { ModifierLambdaOnboarding(navController, 1) }
                val secondCallback = remember(navController) { ModifierLambdaOnboarding(navController, 2) }
                val thirdCallback = remember(navController) { ModifierLambdaOnboarding(navController, 3) }
                HomeScreen(firstCallback, secondCallback, thirdCallback, null)
            }

            2 -> {
                val navController = navState
                // The five settings callbacks use cases 4 to 8, in the same order as the
                // SettingsScreen arguments.
                val firstCallback = remember(navController) { ModifierLambdaOnboarding(navController, 4) }
                val secondCallback = remember(navController) { ModifierLambdaOnboarding(navController, 5) }
                val thirdCallback = remember(navController) { ModifierLambdaOnboarding(navController, 6) }
                val fourthCallback = remember(navController) { ModifierLambdaOnboarding(navController, 7) }
                val fifthCallback = remember(navController) { ModifierLambdaOnboarding(navController, 8) }
                SettingsScreen(
                    firstCallback,
                    secondCallback,
                    thirdCallback,
                    fourthCallback,
                    fifthCallback,
                    null,
                )
            }

            3 -> {
                val navController = navState
                val callback = remember(navController) { ModifierLambdaOnboarding(navController, 9) }
                k(callback)
            }

            4 -> {
                val navController = navState
                val callback = remember(navController) { ModifierLambdaOnboarding(navController, 10) }
                g(callback, null)
            }

            5 -> {
                val navController = navState
                val callback = remember(navController) { ModifierLambdaOnboarding(navController, 11) }
                AboutScreen(callback)
            }

            else -> {
                // Any index outside 0 to 5 lands here. NavigationLambda passes 6 for the "contact"
                // route, so that route shows ContactScreen with callback case 12.
                val navController = navState
                val callback = remember(navController) { ModifierLambdaOnboarding(navController, 12) }
                ContactScreen(callback)
            }
        }
    }
}
