/*
 * Drives SettingsViewModel against a real SettingsRepository and reads the stored settings back to
 * check the preview name, the Pro-gated calendar choice and reset. setUp stores the defaults and
 * wires the view model with a CalendarConverter2 built from seven converters and a billing manager
 * on an unconfined dispatcher. Edits land asynchronously, so each check polls the stored flow
 * through waitFor. settled queues a marker edit behind earlier calls to know that those calls have
 * been applied.
 */
package app.paywall

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    private lateinit var repo: SettingsRepository
    private lateinit var vm: SettingsViewModel

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        repo = SettingsRepository(app)
        // Writing the defaults first makes each test start from the same stored values, whatever
        // an earlier test left behind.
        runBlocking { repo.edit { Settings2.DEFAULT } }
        val shamsi = ShamsiCalculator()
        vm = SettingsViewModel(repo, ValueHolder(
            CalendarConverter2(
                ShamsiConverter(shamsi), GregorianConverter(), HijriTabularConverter(), TabariConverter(shamsi),
                KurdishConverter(shamsi), PersianDateConverter(shamsi), YazdigerdConverter(shamsi),
            )
        ), BazaarBillingManager(app, repo, Dispatchers.Unconfined))
    }

    /**
     * Reads the current value of the settings flow, blocking the test thread.
     */
    private fun stored() = runBlocking { repo.settingsFlow.first() }

    // The edits run their transform on the main looper, which the test thread has to let run.
    private fun waitFor(check: (Settings2) -> Boolean): Settings2 {
        // 300 tries with 10 ms sleeps wait about 3 s, plus looper time, before giving up.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            stored().let { if (check(it)) return it }
            Thread.sleep(10)
        }
        // On timeout the last stored value is returned instead of failing, so the caller's
        // assertion shows what was actually stored.
        return stored()
    }

    /** Runs an edit after everything asked so far and waits for it, so earlier edits are done. */
    private fun settled(): Settings2 {
        // purchase takes a transform of the settings, and the test uses it as a plain edit. The
        // marker in defaultFrameText only appears once the edits queued before it have run.
        vm.purchase { it.copy(defaultFrameText = "settled") }
        return waitFor { it.defaultFrameText == "settled" }
    }

    @Test
    fun previewFollowsCalendarNumeralsAndTimeFormat() {
        // The sample file was taken on 6 July 2025 = 15 Tir 1404.
        assertTrue(vm.previewName(settled()).contains("1404"))
        // Persian numerals are gated behind Pro, so isPro is set in the same edit.
        vm.purchase { it.copy(isPro = true, numeralStyle = CalendarLanguage.Persian) }
        // The escaped digits are the same year in Persian numerals, so the preview must follow
        // numeralStyle.
        assertTrue(vm.previewName(waitFor { it.numeralStyle == CalendarLanguage.Persian }).contains("\u06f1\u06f4\u06f0\u06f4"))
        vm.selectCalendar(CalendarType.Gregorian)
        vm.purchase { it.copy(numeralStyle = CalendarLanguage.English, timeFormat = DateTimePart.DateOnly) }
        // Both conditions are waited for because selectCalendar and the purchase edit are separate
        // calls.
        val name = vm.previewName(waitFor { it.timeFormat == DateTimePart.DateOnly && it.calendarOrder == listOf(CalendarType.Gregorian) })
        // With only Gregorian in the calendar order, the Shamsi year must be gone from the name.
        assertTrue(name, name.contains("2025") && !name.contains("1404"))
    }

    @Test
    fun proOnlyCalendarCannotBeChosenWithoutPro() {
        vm.selectCalendar(CalendarType.Gregorian)
        // Without Pro the selection is dropped; settled makes sure it was processed before the
        // order is read.
        assertEquals(listOf(CalendarType.Shamsi), settled().calendarOrder)
        vm.purchase { it.copy(isPro = true) }
        vm.selectCalendar(CalendarType.Gregorian)
        // Once isPro is stored, the same call goes through.
        assertEquals(listOf(CalendarType.Gregorian), waitFor { it.calendarOrder == listOf(CalendarType.Gregorian) }.calendarOrder)
    }

    @Test
    fun resetKeepsProAndRestoresTheRest() {
        vm.purchase { it.copy(isPro = true, customPrefix = "Trip", numeralStyle = CalendarLanguage.Persian, timeFormat = DateTimePart.DateOnly) }
        waitFor { it.customPrefix == "Trip" }
        vm.initSettings()
        // Reset keeps isPro true and restores every other field to DEFAULT; the emptied prefix
        // shows that the reset has landed.
        assertEquals(Settings2.DEFAULT.copy(isPro = true), waitFor { it.customPrefix == "" })
    }

    @Test
    fun resetOfAFreeUserGivesTheFreeTierValues() {
        vm.purchase { it.copy(customPrefix = "Trip", includeVideos = true) }
        waitFor { it.customPrefix == "Trip" }
        vm.initSettings()
        // For a free user, reset yields DEFAULT.reset(), whose prefix is "Pictime", so waiting on
        // that prefix shows the reset has landed.
        assertEquals(Settings2.DEFAULT.reset(), waitFor { it.customPrefix == "Pictime" })
    }
}
