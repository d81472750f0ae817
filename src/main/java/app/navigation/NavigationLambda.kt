package app.navigation

import A2.G_2
import L1.K
import Y4.y_2
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import calendar.CalendarSets
import app.datetime.CalendarType
import filepicker.HomeViewModel
import app.filepicker.PersistFolderPermissionJob
import screens.SettingsScreens
import app.rename2.Alignment
import app.rename2.CalendarLanguage
import app.rename2.DateTimePart
import app.rename2.Settings2
import z0.W_2

/**
 * Several one-argument callbacks in one class; [caseId] selects which one runs.
 */
class NavigationLambda(
    @JvmField val arg: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts [arg] and the input to fixed types; a caseId paired with the wrong
     * argument types throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        input: Any?,
    ): Any? {
        when (caseId) {
            0 -> {
                // Registers the seven app routes on the graph builder, each with its own screen
                // content and group key.
                val navHostController = input as NavGraphBuilder
                val navController = arg as G_2
                // Navigation calls must use exactly these route strings to reach the screens.
                x3.a_2.p(
                    navHostController,
                    "onboarding",
                    Y.b_2(293528806, ComposableRouteLambda(navController, 0), true),
                )
                x3.a_2.p(
                    navHostController,
                    "home",
                    Y.b_2(-491927843, ComposableRouteLambda(navController, 1), true),
                )
                x3.a_2.p(
                    navHostController,
                    "settings",
                    Y.b_2(-1453553058, ComposableRouteLambda(navController, 2), true),
                )
                x3.a_2.p(
                    navHostController,
                    "privacy_policy",
                    Y.b_2(1879789023, ComposableRouteLambda(navController, 3), true),
                )
                x3.a_2.p(
                    navHostController,
                    "history",
                    Y.b_2(918163808, ComposableRouteLambda(navController, 4), true),
                )
                x3.a_2.p(
                    navHostController,
                    "about",
                    Y.b_2(-43461407, ComposableRouteLambda(navController, 5), true),
                )
                x3.a_2.p(
                    navHostController,
                    "contact",
                    Y.b_2(-1005086622, ComposableRouteLambda(navController, 6), true),
                )
                return Unit
            }

            // The input is a nullable Uri.
            1 -> {
                // A null Uri is ignored and nothing is launched.
                val uri = input as Uri?
                if (uri != null) {
                    val vm = arg as HomeViewModel
                    // The job receives both the view model and the chosen Uri.
                    y_2.t(
                        K.g(vm),
                        null,
                        null,
                        PersistFolderPermissionJob(vm, uri, null),
                        3,
                    )
                }
                return Unit
            }

            2 -> {
                // The picker result is turned into a Uri before being handed to the callback held
                // in [arg].
                val pickerResult = input as z0.p_2
                val uri = W_2.e(pickerResult)
                val scanViewModel = arg as (Any?) -> Any?
                scanViewModel.invoke(uri)
                return Unit
            }

            // Cases 3 to 8 copy the settings state with one field replaced.
            3 -> {
                val settings = input as Settings2
                // The Uri is stored in its string form.
                val saveName = arg as Uri
                // Only the replaced argument and the second-to-last number change from case to
                // case; every other argument is passed as a default.
                return Settings2.copyWithDefaults(
                    settings, false, saveName.toString(), false, false, false, false, false, false, false,
                    null, null, null, null, null, null, false, null, null, 0.0F, false, false, false, -3, 7,
                )
            }

            4 -> {
                val settings = input as Settings2
                val containerAlignment = arg as Alignment
                return Settings2.copyWithDefaults(
                    settings, false, null, false, false, false, false, false, false, false, null, null, null,
                    null, null, null, false, null, containerAlignment, 0.0F, false, false, false, -33554433, 7,
                )
            }

            5 -> {
                val settings = input as Settings2
                // One calendar type fills two settings at once: the calendar system and the week
                // start.
                val calendarType = arg as CalendarType
                return Settings2.copyWithDefaults(
                    settings, false, null, false, false, false, false, false, false, false,
                    CalendarSets.calendarSystemFor(calendarType), SettingsScreens.weekStartFor(calendarType),
                    null, null, null, null, false, null, null, 0.0F, false, false, false, -3073, 7,
                )
            }

            6 -> {
                val settings = input as Settings2
                val contrastLevel = arg as String
                return Settings2.copyWithDefaults(
                    settings, false, null, false, false, false, false, false, false, false, null, null, null,
                    null, contrastLevel, null, false, null, null, 0.0F, false, false, false, -524289, 7,
                )
            }

            7 -> {
                val settings = input as Settings2
                val dateTimePart = arg as DateTimePart
                return Settings2.copyWithDefaults(
                    settings, false, null, false, false, false, false, false, false, false, null, null, null,
                    dateTimePart, null, null, false, null, null, 0.0F, false, false, false, -32769, 7,
                )
            }

            else -> {
                // Handles caseId 8 and any other value not matched above.
                val settings = input as Settings2
                val calendarLanguage = arg as CalendarLanguage
                return Settings2.copyWithDefaults(
                    settings, false, null, false, false, false, false, false, false, false, null, null,
                    calendarLanguage, null, null, null, false, null, null, 0.0F, false, false, false, -16385, 7,
                )
            }
        }
    }
}
