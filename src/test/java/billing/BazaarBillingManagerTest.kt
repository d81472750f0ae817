package billing

import android.app.Application
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingState
import app.billing.HomeFrameCallbackFactory
import app.billing.PurchaseFailed
import app.billing.PurchaseRestored
import app.settings.SettingsRepository
import ir.cafebazaar.poolakey.BazaarStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import org.junit.After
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
class BazaarBillingManagerTest {
    private lateinit var app: Application
    private lateinit var settings: SettingsRepository

    private val registry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(
            requestCode: Int,
            contract: ActivityResultContract<I, O>,
            input: I,
            options: ActivityOptionsCompat?
        ) = Unit
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        settings = SettingsRepository(app)
        // Each test starts as a free user.
        runBlocking { settings.edit { it.copy(isPro = false) } }
    }

    @After
    fun tearDown() {
        BazaarStandIn.resetForTest()
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun connectTimeoutShowsReconnectState() = runTest {
        val manager = BazaarBillingManager(app, settings, StandardTestDispatcher(testScheduler))
        // Bazaar never answers: the main looper is not run.
        manager.initialize()
        // 8,001 virtual milliseconds passes just beyond an 8-second limit; runCurrent then runs
        // whatever became due at that moment.
        advanceTimeBy(8_001)
        runCurrent()

        // Only the type of the status is checked, not its contents.
        assertTrue(manager.billingStatus.value is HomeFrameCallbackFactory)
    }
}
