package com.lorvavo.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.rename2.Settings2
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()

    @Before
    fun firstStart() {
        // The settings DataStore outlives one test's application: start each test as a first start.
        runBlocking { SettingsRepository(app).edit { Settings2.DEFAULT } }
    }

    private var started: ActivityController<MainActivity>? = null

    // A view model's edit left running would hold the settings DataStore past this test: the
    // activity goes away with its view models.
    @After
    fun close() {
        started?.pause()?.stop()?.destroy()
    }

    @Test
    fun firstStartShowsOnboarding() {
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.onNodeWithText("به پیک‌تایم خوش آمدید").assertIsDisplayed()
    }

    @Test
    fun finishingOnboardingStoresTheFlagAndOpensHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        compose.onNodeWithText("شروع").performClick()
        // The flag is stored before home opens; the main thread stays free meanwhile.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("شروع").fetchSemanticsNodes().isEmpty() }
        assertTrue(runBlocking { activity.settingsRepository.settingsFlow.first().hasSeenOnboarding })
        // The home route shows its title bar.
        compose.onNodeWithText("پیک‌تایم").assertIsDisplayed()
    }
}
