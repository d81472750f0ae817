/*
 * Drives the settings screen of the app under Robolectric and Compose. A stored settings value
 * lets the activity open straight on home. The test then taps into settings, changes two naming
 * options and watches the sample-name preview after each change. It checks that the repository
 * stored both choices and finally opens the info screens one after another. The activity
 * controller is kept in a field so that the after-method can tear it down whether the test passes
 * or fails.
 */
package com.lorvavo.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.datetime.CalendarType
import app.rename2.DateTimePart
import app.rename2.Settings2
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun homeSeen() {
        // edit is a suspending call, so runBlocking makes sure the seeded settings are written
        // before any activity reads them; the stored settings outlive a single test.
        runBlocking { SettingsRepository(app).edit { Settings2.DEFAULT.copy(hasSeenOnboarding = true, isPro = true) } }
    }

    @After
    fun close() {
        // started is null when a test never built the activity, and the safe calls then make this
        // a no-op.
        started?.pause()?.stop()?.destroy()
    }

    /**
     * Returns false instead of throwing when the text is absent, which makes it fit as a polling
     * condition for waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // A user who owns Pro (all calendars open) changes the time part and the calendar: the preview
    // of the sample's new name follows each change, and the settings keep them.
    @Test
    fun namingAndCalendarChangesShowInThePreviewAndInfoScreensOpen() {
        // setup() takes the activity to resumed, and keeping the controller in started lets
        // close() destroy it even after a failed assertion.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        compose.onNodeWithText("رد کردن").performClick()
        compose.onNodeWithText("⚙️").performClick()
        // Each wait polls shown for up to 5 s; an assertion on text that is absent would fail at
        // once instead of waiting.
        compose.waitUntil(5_000) { shown("1404-04-15_18.20.55.jpg") }

        compose.onNodeWithText("بدون ساعت").performScrollTo().performClick()
        // Picking the date-only option drops the _18.20.55 time part from the preview name.
        compose.waitUntil(5_000) { shown("1404-04-15.jpg") }
        compose.onNodeWithText("میلادی").performScrollTo().performClick()
        compose.waitUntil(5_000) { shown("2025-07-06.jpg") }
        // The first value of the activity's own settingsFlow shows that the choices reached the
        // store, not only the screen.
        val stored = runBlocking { activity.settingsRepository.settingsFlow.first() }
        assertEquals(DateTimePart.DateOnly, stored.timeFormat)
        // The chosen calendar is expected at the head of calendarOrder.
        assertEquals(CalendarType.Gregorian, stored.calendarOrder.first())

        compose.onNodeWithText("راهنما و سؤالات متداول").performScrollTo().performClick()
        compose.onNodeWithText("متوجه شدم").performClick()
        compose.onNodeWithText("دربارهٔ پیک‌تایم").performScrollTo().performClick()
        compose.onNodeWithText("⭐ امتیاز دادن در بازار").assertExists()
        // Going back returns to the settings list, so the next entry can be scrolled to and
        // tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("تماس با ما").performScrollTo().performClick()
        compose.onNodeWithText("support@app.example").assertExists()
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("حریم خصوصی").performScrollTo().performClick()
        compose.onNodeWithText("اپ خصوصی، بدون ردیابی").assertExists()
    }
}
