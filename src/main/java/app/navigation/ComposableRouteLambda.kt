package app.navigation

import A2.G_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import calendar.CalendarSets
import contact.ContactScreens
import app.onboarding.OnboardingKt
import screens.SettingsScreens

/**
 * Content of one navigation route; [routeIndex] selects the screen.
 * Each navigation callback is remembered and recreated when [navState] changes.
 */
class ComposableRouteLambda(
    @JvmField val navState: G_2,
    @JvmField val routeIndex: Int,
) : (q.i_2, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * The incoming scope, entry and changed flags are not read; only [routeIndex] and [navState]
     * decide the content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: q.i_2,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Each branch wraps every remembered callback in its own replaceable group with a distinct
        // constant key. Removing or reordering groups would shift slots and hand a screen the
        // wrong callback.
        when (routeIndex) {
            0 -> {
                composer.startReplaceableGroup(1649225801)
                val navController = navState
                // A different controller instance makes this true, so the callback is rebuilt
                // instead of keeping the old controller.
                val invalid = composer.changed(navController)
                var remembered = composer.rememberedValue()
                // The callback is also created on first composition, when the slot still holds the
                // empty marker.
                if (invalid || remembered === Composer.Empty) {
                    // The second argument picks the action. Indices 0 to 12 are used once each
                    // across all routes and must not be reused.
                    remembered = ModifierLambdaOnboarding(navController, 0)
                    composer.updateRememberedValue(remembered)
                }
                val onDone = remembered as () -> Unit
                composer.endReplaceableGroup()
                OnboardingKt.OnboardingPage(onDone, null, composer, 0)
            }

            // The home screen takes three callbacks, built with indices 1 to 3 in that order.
            1 -> {
                composer.startReplaceableGroup(1649239891)
                val navController = navState
                val firstInvalid = composer.changed(navController)
                var firstRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                // Each callback re-checks the controller inside its own group, so one stale slot
                // does not keep the others from updating.
                if (firstInvalid || firstRemembered === empty) {
                    firstRemembered = ModifierLambdaOnboarding(navController, 1)
                    composer.updateRememberedValue(firstRemembered)
                }
                val firstCallback = firstRemembered as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1649242480)
                val secondInvalid = composer.changed(navController)
                var secondRemembered = composer.rememberedValue()
                if (secondInvalid || secondRemembered === empty) {
                    secondRemembered = ModifierLambdaOnboarding(navController, 2)
                    composer.updateRememberedValue(secondRemembered)
                }
                val secondCallback = secondRemembered as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1649245042)
                val thirdInvalid = composer.changed(navController)
                var thirdRemembered = composer.rememberedValue()
                if (thirdInvalid || thirdRemembered === empty) {
                    thirdRemembered = ModifierLambdaOnboarding(navController, 3)
                    composer.updateRememberedValue(thirdRemembered)
                }
                val thirdCallback = thirdRemembered as () -> Unit
                composer.endReplaceableGroup()
                CalendarSets.HomeScreen(firstCallback, secondCallback, thirdCallback, null, composer, 0)
            }

            // The settings screen takes five callbacks, built with indices 4 to 8 and passed in
            // the same order.
            2 -> {
                composer.startReplaceableGroup(1649250722)
                val navController = navState
                val firstInvalid = composer.changed(navController)
                var firstRemembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (firstInvalid || firstRemembered === empty) {
                    firstRemembered = ModifierLambdaOnboarding(navController, 4)
                    composer.updateRememberedValue(firstRemembered)
                }
                val firstCallback = firstRemembered as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1649252784)
                val secondInvalid = composer.changed(navController)
                var secondRemembered = composer.rememberedValue()
                if (secondInvalid || secondRemembered === empty) {
                    secondRemembered = ModifierLambdaOnboarding(navController, 5)
                    composer.updateRememberedValue(secondRemembered)
                }
                val secondCallback = secondRemembered as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1649255346)
                val thirdInvalid = composer.changed(navController)
                var thirdRemembered = composer.rememberedValue()
                if (thirdInvalid || thirdRemembered === empty) {
                    thirdRemembered = ModifierLambdaOnboarding(navController, 6)
                    composer.updateRememberedValue(thirdRemembered)
                }
                val thirdCallback = thirdRemembered as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1649257970)
                val fourthInvalid = composer.changed(navController)
                var fourthRemembered = composer.rememberedValue()
                if (fourthInvalid || fourthRemembered === empty) {
                    fourthRemembered = ModifierLambdaOnboarding(navController, 7)
                    composer.updateRememberedValue(fourthRemembered)
                }
                val fourthCallback = fourthRemembered as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1649260601)
                val fifthInvalid = composer.changed(navController)
                var fifthRemembered = composer.rememberedValue()
                if (fifthInvalid || fifthRemembered === empty) {
                    fifthRemembered = ModifierLambdaOnboarding(navController, 8)
                    composer.updateRememberedValue(fifthRemembered)
                }
                val fifthCallback = fifthRemembered as () -> Unit
                composer.endReplaceableGroup()
                SettingsScreens.SettingsScreen(
                    firstCallback,
                    secondCallback,
                    thirdCallback,
                    fourthCallback,
                    fifthCallback,
                    null,
                    composer,
                    0,
                )
            }

            // The single-callback routes that follow use indices 9, 10, 11 and 12.
            3 -> {
                composer.startReplaceableGroup(1649266850)
                val navController = navState
                val invalid = composer.changed(navController)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ModifierLambdaOnboarding(navController, 9)
                    composer.updateRememberedValue(remembered)
                }
                val callback = remembered as () -> Unit
                composer.endReplaceableGroup()
                // Composes this route's screen with its one callback.
                android.support.v4.media.session.b_2.k(callback, composer, 0)
            }

            4 -> {
                composer.startReplaceableGroup(1649271970)
                val navController = navState
                val invalid = composer.changed(navController)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ModifierLambdaOnboarding(navController, 10)
                    composer.updateRememberedValue(remembered)
                }
                val callback = remembered as () -> Unit
                composer.endReplaceableGroup()
                android.support.v4.media.session.b_2.g(callback, null, composer, 0)
            }

            5 -> {
                composer.startReplaceableGroup(1649276962)
                val navController = navState
                val invalid = composer.changed(navController)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ModifierLambdaOnboarding(navController, 11)
                    composer.updateRememberedValue(remembered)
                }
                val callback = remembered as () -> Unit
                composer.endReplaceableGroup()
                SettingsScreens.AboutScreen(callback, composer, 0)
            }

            else -> {
                composer.startReplaceableGroup(1649282082)
                val navController = navState
                val invalid = composer.changed(navController)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ModifierLambdaOnboarding(navController, 12)
                    composer.updateRememberedValue(remembered)
                }
                val callback = remembered as () -> Unit
                composer.endReplaceableGroup()
                ContactScreens.ContactScreen(callback, composer, 0)
            }
        }
    }
}
