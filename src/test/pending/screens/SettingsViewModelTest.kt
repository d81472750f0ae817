package app.paywall

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.ValueHolder
import app.datetime.CalendarType
import app.rename2.CalendarLanguage
import app.rename2.DateTimePart
import app.rename2.Settings2
import app.settings.SettingsRepository
import billing.BazaarBillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    private lateinit var repo: SettingsRepository
    private lateinit var vm: SettingsViewModel

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        repo = SettingsRepository(app)
        runBlocking { repo.edit { Settings2.DEFAULT } }
        vm = SettingsViewModel(repo, NAME_BUILDER, BazaarBillingManager(app, repo, Dispatchers.Unconfined))
    }

    private fun stored() = runBlocking { repo.settingsFlow.first() }

    private fun waitFor(check: (Settings2) -> Boolean): Settings2 = runBlocking {
        repeat(200) { stored().let { if (check(it)) return@runBlocking it }; Thread.sleep(10) }
        stored()
    }

    @Test
    fun previewFollowsPatternCalendarAndNumerals() {
        // TODO fill expected names once ValueHolder.formatDate compiles
    }

    @Test
    fun proOnlyCalendarCannotBeChosenWithoutPro() {
        vm.selectCalendar(CalendarType.Gregorian)
        Thread.sleep(200)
        assertEquals(listOf(CalendarType.Shamsi), stored().calendarOrder)
        runBlocking { repo.edit { it.copy(isPro = true) } }
        vm.selectCalendar(CalendarType.Gregorian)
        assertEquals(listOf(CalendarType.Gregorian), waitFor { it.calendarOrder == listOf(CalendarType.Gregorian) }.calendarOrder)
    }

    @Test
    fun resetKeepsProAndRestoresTheRest() {
        runBlocking { repo.edit { it.copy(isPro = true, customPrefix = "Trip", numeralStyle = CalendarLanguage.Persian, timeFormat = DateTimePart.DateOnly) } }
        vm.initSettings()
        val s = waitFor { it.customPrefix == "" }
        assertTrue(s.isPro)
        assertEquals(Settings2.DEFAULT.copy(isPro = true), s)
    }

    @Test
    fun testToggleDoesNotGrantPro() {
        vm.setPro(true)
        Thread.sleep(200)
        assertFalse(stored().isPro)
    }
}
