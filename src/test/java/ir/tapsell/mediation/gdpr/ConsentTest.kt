package ir.tapsell.mediation.gdpr

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lorvavo.app.MainActivity
import com.lorvavo.app.PictimeApp
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.di.CoreComponentProvider
import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.waitFor
import ir.tapsell.standin.AdServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * The app's consent through the public API, from the app's start (PictimeApp, the SDK's provider,
 * MainActivity): it is stored, reaches the legacy network's consent manager when an activity is
 * given, and goes out with the next waterfall request.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()
    private val server = AdServiceStandIn(File("../stubs/data/ad-service"))
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun startSdk() {
        defaultApiBaseUrl = server.baseUrl
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // As Android creates the SDK's manifest provider when the app starts.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
    }

    @After
    fun close() {
        started?.pause()?.stop()?.destroy()
        server.close()
    }

    @Test
    fun rejectionIsStoredReachesTheNetworkAndGoesWithTheNextWaterfallRequest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        val storage = CoreComponentProvider.instance.tapsellStorage()
        // The start's fetches: consent calls are taken once the enabled networks have registered.
        listOf("tapsell_user_id_fetch_one_time_task", "tapsell_one_time_config_fetch_task",
            "tapsell_ad_networks_config_request_task").forEach(::runWork)

        // Without an activity the choice is stored; no network is told.
        Tapsell.setUserConsent(true)
        waitFor { storage.getInt("tapsell_user_consent_status", -1) == UserConsentStatus.APPROVED.ordinal }
        assertNull(ir.tapsell.sdk.Tapsell.gdprConsent)

        Tapsell.setUserConsent(activity, false)
        waitFor { storage.getInt("tapsell_user_consent_status", -1) == UserConsentStatus.REJECTED.ordinal }
        waitFor { ir.tapsell.sdk.Tapsell.gdprConsent == false }

        // The config fetch led to the default waterfall request.
        runWork("tapsell_default_waterfall_request_task")
        val request = server.bodies.single { it.first == "waterfall-default" }.second
        assertTrue(request, request.contains("\"userConsentStatus\":\"REJECTED\",\"sdkConsentStatus\":false"))
    }

    private fun runWork(name: String) {
        val work = WorkManager.getInstance(app)
        waitFor { work.getWorkInfosForUniqueWork(name).get().isNotEmpty() }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.getWorkInfosForUniqueWork(name).get().last().id)
        waitFor { work.getWorkInfosForUniqueWork(name).get().last().state.isFinished }
    }
}
