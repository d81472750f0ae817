package com.lorvavo.app

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.rename2.Settings2
import app.settings.SettingsRepository
import ir.cafebazaar.poolakey.BazaarStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BillingFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun freeUser() {
        runBlocking { SettingsRepository(app).edit { Settings2.DEFAULT.copy(hasSeenOnboarding = true) } }
    }

    @After
    fun close() {
        // Takes the activity through the end of its life only if a test started it.
        started?.pause()?.stop()?.destroy()
        BazaarStandIn.resetForTest()
    }

    /**
     * substring = true matches the text anywhere inside a node's label.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    // The Pro card: buying against the unpaid Bazaar stand-in fails and leaves the user free; once
    // Bazaar says the product is owned, restore makes the user Pro.
    @Test
    fun buyFailsUnpaidAndRestoreOfTheOwnedProductMakesTheUserPro() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        // Reads isPro afresh on each call from the activity's own repository.
        val isPro = { runBlocking { activity.settingsRepository.settingsFlow.first().isPro } }
        // The skip button is pressed before the gear label opens settings.
        compose.onNodeWithText("رد کردن").performClick()
        compose.onNodeWithText("⚙️").performClick()
        compose.onNodeWithText("⭐ نسخهٔ Pro").assertExists()
        // The card must report a Bazaar connection before its controls are used.
        compose.waitUntil(5_000) { shown("متصل به بازار") }

        // The card's test toggle grants nothing by itself: Bazaar owns nothing for this user yet.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.waitUntil(5_000) { shown("خریدی برای این حساب بازار پیدا نشد") }
        assertFalse(isPro())

        compose.onNodeWithText("💎 خرید نسخهٔ Pro").performScrollTo().performClick()
        compose.waitUntil(5_000) { shown("no payment was made") }
        assertFalse(isPro())

        BazaarStandIn.markOwnedForTest("pictime-pro")
        compose.onNodeWithText("🔄 بازیابی خرید قبلی").performScrollTo().performClick()
        compose.waitUntil(5_000) { shown("⭐ نسخهٔ Pro فعاله") }
        assertTrue(isPro())
    }
}
