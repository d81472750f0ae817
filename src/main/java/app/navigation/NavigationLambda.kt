/*
 * Packs several unrelated one-argument callbacks into one class. caseId picks the behavior, and
 * arg holds the captured value, which is cast to the type that case expects. Case 0 registers
 * seven composable routes on a NavGraphBuilder, and each renders through ComposableRouteLambda
 * with the captured controller. Cases 1 and 2 handle a picked Uri and an ActivityResult. The other
 * cases act as update functions that take a Settings2 and return a modified copy. If a case gets
 * an input or arg of the wrong type, its cast throws a ClassCastException.
 */
package app.navigation

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.datetime.CalendarType
import filepicker.HomeViewModel
import app.filepicker.PersistFolderPermissionJob
import kotlinx.coroutines.launch
import app.rename2.Alignment
import app.rename2.CalendarLanguage
import app.rename2.DateTimePart
import app.rename2.Settings2

/**
 * Several one-argument callbacks in one class; [caseId] selects which one runs.
 */
class NavigationLambda(
    @JvmField val arg: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        input: Any?,
    ): Any? {
        when (caseId) {
            0 -> {
                val navHostController = input as NavGraphBuilder
                val navController = arg as NavHostController
                // The index given to each route must match the branch in
                // ComposableRouteLambda.invoke, so changing a number here changes which screen
                // that route string shows.
                navHostController.composable("onboarding") { entry -> ComposableRouteLambda(navController, 0)(this, entry) }
                navHostController.composable("home") { entry -> ComposableRouteLambda(navController, 1)(this, entry) }
                navHostController.composable("settings") { entry -> ComposableRouteLambda(navController, 2)(this, entry) }
                navHostController.composable("privacy_policy") { entry -> ComposableRouteLambda(navController, 3)(this, entry) }
                navHostController.composable("history") { entry -> ComposableRouteLambda(navController, 4)(this, entry) }
                navHostController.composable("about") { entry -> ComposableRouteLambda(navController, 5)(this, entry) }
                navHostController.composable("contact") { entry -> ComposableRouteLambda(navController, 6)(this, entry) }
                return Unit
            }

            1 -> {
                val uri = input as Uri?
                if (uri != null) {
                    val vm = arg as HomeViewModel
                    vm.viewModelScope.launch(block = PersistFolderPermissionJob(vm, uri))
                }
                return Unit
            }

            2 -> {
                val pickerResult = input as ActivityResult
                // The ?. chain yields null when the result has no Intent or the Intent has no
                // data, and the captured function is still called with that null.
                val uri = pickerResult.data?.data
                val scanViewModel = arg as (Any?) -> Any?
                scanViewModel.invoke(uri)
                return Unit
            }

            // Cases 3 to 8 copy the settings state with one field replaced.
            3 -> {
                val settings = input as Settings2
                val saveName = arg as Uri
                // Every other field keeps its value.
                return settings.copy(selectedFolderUri = saveName.toString())
            }

            4 -> {
                val settings = input as Settings2
                val containerAlignment = arg as Alignment
                return settings.copy(frameTextPosition = containerAlignment)
            }

            5 -> {
                val settings = input as Settings2
                // One calendar type fills two settings at once: the enabled calendars and their
                // order.
                val calendarType = arg as CalendarType
                return settings.copy(enabledCalendars = setOf(calendarType), calendarOrder = listOf(calendarType))
            }

            6 -> {
                val settings = input as Settings2
                val contrastLevel = arg as String
                return settings.copy(customPrefix = contrastLevel)
            }

            7 -> {
                val settings = input as Settings2
                val dateTimePart = arg as DateTimePart
                return settings.copy(timeFormat = dateTimePart)
            }

            else -> {
                // Any caseId outside 0 to 7, including negative values, lands here and replaces
                // numeralStyle.
                val settings = input as Settings2
                val calendarLanguage = arg as CalendarLanguage
                return settings.copy(numeralStyle = calendarLanguage)
            }
        }
    }
}
