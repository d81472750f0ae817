package app.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.rename2.Settings2
import app.settings.SettingsRepository
import com.lorvavo.app.MainActivity
import com.lorvavo.app.PictimeApp
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.standin.AdServiceStandIn
import ir.tapsell.standin.BillboardServeStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app started as Android starts it, against the ad stand-ins: the SDK's API serves the app's
 * zones (stubs/data/app-ads) with billboard waterfalls, the billboard serve API its ads. The SDK
 * reads its base URLs once per process, so each test class (one JVM) starts the servers once.
 */
abstract class AppAdsStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    val app: PictimeApp get() = ApplicationProvider.getApplicationContext()
    var started: ActivityController<MainActivity>? = null

    companion object {
        lateinit var api: AdServiceStandIn
        lateinit var serve: BillboardServeStandIn

        @BeforeClass @JvmStatic
        fun startServers() {
            api = AdServiceStandIn(File("../stubs/data/app-ads"))
            serve = BillboardServeStandIn(File("../stubs/data/billboard"))
            System.setProperty("tapsell.apiBaseUrl", api.baseUrl)
            System.setProperty("tapsell.billboard.serveApiBaseUrl", serve.baseUrl)
            System.setProperty("tapsell.billboard.eventApiBaseUrl", serve.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            api.close()
            serve.close()
        }
    }

    /**
     * A returning user (onboarding and the home tour seen) opens the app: the process's start
     * creates the SDK's provider (Robolectric creates manifest providers only when asked), then
     * MainActivity. WorkManager is the test one, its constraints met by waitFor.
     */
    fun startApp(settings: (Settings2) -> Settings2 = { it }, beforeActivity: () -> Unit = {}): MainActivity {
        runBlocking { SettingsRepository(app).edit { settings(Settings2.DEFAULT.copy(hasSeenOnboarding = true, hasSeenHomeTour = true)) } }
        // The SDK config a previous run stored: a report is posted as soon as it is made.
        app.getSharedPreferences("tapsell_mediation_store", 0).edit().putString("sdk-config", "{\"mediationReportBulkCount\":1}").commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        beforeActivity()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
    }

    @After
    fun close() {
        started?.pause()?.stop()?.destroy()
    }

    /** Runs the main looper and the SDK's enqueued work until [check] holds; fails after 20 s. */
    fun waitFor(what: () -> Any? = { null }, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("timed out: ${what()}", System.currentTimeMillis() < end)
            val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
            WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                .forEach { runCatching { driver.setAllConstraintsMet(it.id) } }
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.children?.flatMap { it.all(type) }?.toList() ?: emptyList())

    fun View.texts(): List<String> = all(TextView::class.java).map { it.text.toString() }
}
