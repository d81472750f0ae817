package ir.tapsell.mediation

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.chuckerteam.chucker.api.ChuckerCollector
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.tasks.OneTimeConfigFetchTaskOptions
import ir.tapsell.mediation.core.user.UserIdHolderHolder
import ir.tapsell.standin.AdServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.concurrent.thread

/**
 * The SDK started as Android starts it (its manifest provider), against the API stand-in, in
 * development mode (tapsell.development). The SDK keeps its state for the whole process, so one
 * start serves the whole test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkStartTest {
    private lateinit var server: AdServiceStandIn
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = AdServiceStandIn(File("../stubs/data/ad-service"))
        defaultApiBaseUrl = server.baseUrl
        app = ApplicationProvider.getApplicationContext()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("tapsell.development")
    }

    @Test
    fun startFetchesUserIdAndConfigAndKeepsThemOnServerError() {
        System.setProperty("tapsell.development", "true")
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        assertEquals("65c3f0a1b2d4e6f8091a2b3c", TapsellInternals.mediationApplicationId)

        runWork("tapsell_user_id_fetch_one_time_task") { it.state == WorkInfo.State.SUCCEEDED }
        val userId = UserIdHolderHolder.provide().id
        assertTrue(userId.isNotEmpty())
        // In development mode the SDK's calls go through Chucker, which records them.
        waitFor { chuckerExport().contains("${server.baseUrl}api/v1/user/info") }

        // The config fetch is scheduled once the user id is known.
        runWork("tapsell_one_time_config_fetch_task") { it.state == WorkInfo.State.SUCCEEDED }
        val config = CoreConfigHolder.provide()
        assertEquals("cfg-2026-12-local", config.getString("configId", ""))
        assertEquals(userId, config.getString("userId", ""))
        assertTrue(server.requests.contains("GET /api/v1/sdk-config/65c3f0a1b2d4e6f8091a2b3c"))
        waitFor { app.getSharedPreferences("tapsell_mediation_store", 0).getString("sdk-config", "")!!.contains("cfg-2026-12-local") }

        // A server error keeps the stored config and leaves the task to retry.
        server.failing["sdk-config"] = 500
        val before = config.getAllConfig()
        TapsellInternals.getComponent(CoreComponent::class.java)!!.taskScheduler()
            .scheduleTask(OneTimeConfigFetchTaskOptions)
        val info = runWork("tapsell_one_time_config_fetch_task") {
            it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1
        }
        assertEquals(1, info.runAttemptCount)
        assertEquals(before, config.getAllConfig())
    }

    /** The calls Chucker has recorded, as its own export writes them (Room refuses the main thread). */
    private fun chuckerExport(): String {
        var uri: Uri? = null
        thread { uri = ChuckerCollector(app).writeTransactions(app, null) }.join()
        return uri?.let { app.contentResolver.openInputStream(it)!!.bufferedReader().readText() }.orEmpty()
    }

    private fun workInfo(name: String): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** Waits for the unique work, meets its constraints, and waits until [done] holds. */
    private fun runWork(name: String, done: (WorkInfo) -> Boolean): WorkInfo {
        waitFor { workInfo(name)?.let { it.state == WorkInfo.State.ENQUEUED && !done(it) } == true }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(workInfo(name)!!.id)
        waitFor { workInfo(name)?.let(done) == true }
        return workInfo(name)!!
    }
}
