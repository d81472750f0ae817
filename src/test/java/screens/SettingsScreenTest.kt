package screens

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.k
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.core.ValueHolder
import app.datetime.CalendarConverter2
import app.datetime.ShamsiCalculator
import calendar.GregorianConverter
import calendar.HijriTabularConverter
import calendar.KurdishConverter
import calendar.PersianDateConverter
import calendar.ShamsiConverter
import calendar.TabariConverter
import calendar.YazdigerdConverter
import app.paywall.SettingsViewModel
import app.rename2.Settings2
import app.settings.SettingsRepository
import billing.BazaarBillingManager
import contact.ContactScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var repo: SettingsRepository

    @Before
    fun setUp() {
        val activity = rule.activity
        repo = SettingsRepository(activity)
        val shamsi = ShamsiCalculator()
        runBlocking { repo.edit { Settings2.DEFAULT } }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SettingsViewModel(repo, ValueHolder(
                    CalendarConverter2(
                        ShamsiConverter(shamsi), GregorianConverter(), HijriTabularConverter(), TabariConverter(shamsi),
                        KurdishConverter(shamsi), PersianDateConverter(shamsi), YazdigerdConverter(shamsi),
                    )
                ), BazaarBillingManager(activity, repo, Dispatchers.Unconfined)) as T
        }
        ViewModelProvider(activity, factory)[SettingsViewModel::class.java]
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "settings") {
                composable("settings") {
                    SettingsScreen({ nav.popBackStack() }, { nav.navigate("history") }, { nav.navigate("about") },
                        { nav.navigate("contact") }, { nav.navigate("privacy_policy") })
                }
                composable("about") { AboutScreen { nav.popBackStack() } }
                composable("contact") { ContactScreen { nav.popBackStack() } }
                composable("privacy_policy") { k { nav.popBackStack() } }
            }
        }
    }

    private fun stored() = runBlocking { repo.settingsFlow.first() }

    // The edits run their transform on the main looper, which has to be let run between checks.
    private fun settledTo(check: (Settings2) -> Boolean): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return check(stored())
    }

    @Test
    fun contactOpensFromSettingsAndItsEmailRowFiresItsIntent() {
        rule.onNodeWithText("تماس با ما").performScrollTo().performClick()
        rule.onNodeWithText("support@app.example").performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(rule.activity.application).nextStartedActivity.action)
    }

    @Test
    fun aProOnlyCalendarIsLockedWithoutPro() {
        rule.onNodeWithText("میلادی 🔒").performScrollTo().performClick()
        // A later choice that is allowed goes through, so the locked one had its turn before it.
        rule.onNodeWithText("با ثانیه").performScrollTo()
        rule.onNodeWithText("بدون ساعت").performScrollTo().performClick()
        rule.waitUntil(5_000) { settledTo { it.timeFormat == app.rename2.DateTimePart.DateOnly } }
        assertEquals(Settings2.DEFAULT.calendarOrder, stored().calendarOrder)
    }
}
