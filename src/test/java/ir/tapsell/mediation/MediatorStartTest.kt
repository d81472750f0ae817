package ir.tapsell.mediation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.ad.waterfall.WaterfallProviderLocator
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.standin.AdServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The mediator started from the app's start (the SDK's manifest provider), against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediatorStartTest {
    @Test
    fun mediatorStartsAndFetchesTheDefaultWaterfalls() = AdServiceStandIn(File("../stubs/data/ad-service")).use { server ->
        defaultApiBaseUrl = server.baseUrl
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        assertNotNull(TapsellInternals.getComponent(MediatorComponent::class.java))

        // The waterfalls are fetched once the config fetch (after the user id) has a result.
        for (task in listOf("tapsell_user_id_fetch_one_time_task", "tapsell_one_time_config_fetch_task", "tapsell_default_waterfall_request_task")) {
            // The list follows the chain's order, because a later task is only waited on after the
            // one before it has succeeded.
            waitFor { workInfo(app, task)?.state == WorkInfo.State.ENQUEUED }
            // The test WorkManager leaves enqueued work unrun until its constraints are marked
            // met.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(workInfo(app, task)!!.id)
            waitFor { workInfo(app, task)?.state == WorkInfo.State.SUCCEEDED }
        }
        assertTrue(server.requests.contains("POST /api/v1/waterfall/default/65c3f0a1b2d4e6f8091a2b3c"))
        // The provider's map is polled separately, since the task's state alone is not read as
        // proof that the map has been filled.
        waitFor { WaterfallProviderLocator.provide().waterfalls.isNotEmpty() }
        val waterfalls = WaterfallProviderLocator.provide().waterfalls
        assertEquals(setOf("65c3f0a1b2d4e6f8091a2b01", "6555ad62c650eb6e7937dbfb"), waterfalls.keys)
        // single() throws unless this waterfall has exactly one entry.
        assertEquals("legacy-rewarded-zone", waterfalls.getValue("65c3f0a1b2d4e6f8091a2b01").waterfall.single().zoneId)
    }

    /**
     * Returns the newest record of the unique work, or null before it has been scheduled.
     */
    private fun workInfo(app: Application, name: String): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()
}
