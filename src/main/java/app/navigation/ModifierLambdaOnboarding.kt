package app.navigation

import androidx.navigation.NavHostController
import app.ads.LambdaDispatcher

/**
 * The navigation callbacks of the routes; [index] (0 to 12, see ComposableRouteLambda) picks
 * where it goes.
 */
class ModifierLambdaOnboarding(
    private val navController: NavHostController,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            // Onboarding is done: home replaces it on the back stack.
            0 -> navController.navigate("home") { LambdaDispatcher(7).invoke(this) }
            1 -> navController.navigate("settings")
            2 -> navController.navigate("history")
            3 -> navController.navigate("about")
            5 -> navController.navigate("history")
            6 -> navController.navigate("about")
            7 -> navController.navigate("contact")
            8 -> navController.navigate("privacy_policy")
            // 4 (back from settings) and 9 to 12 (back from privacy, history, about, contact)
            else -> navController.popBackStack()
        }
    }
}
