package ir.tapsell.mediation.sentry

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lorvavo.app.MainActivity
import com.lorvavo.app.PictimeApp
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.defaultSentryBaseUrl
import ir.tapsell.mediation.waitFor
import ir.tapsell.standin.CrashReportStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Log items reach the crash report stand-in from the app's start (PictimeApp, the SDK's provider,
 * MainActivity), as the config allows.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    private val app get() = ApplicationProvider.getApplicationContext<PictimeApp>()
    private val server = CrashReportStandIn()

    @Before
    fun startSdk() {
        defaultSentryBaseUrl = server.baseUrl
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // As Android creates the SDK's manifest provider when the app starts.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun errorLogPostsOneEnvelopeOnlyWhileEnabled() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val config = CoreConfigHolder.provide()

        // Unconfigured, only fatal items go out.
        Tlog.wtf("Test", "crash-report-fatal", null)
        waitFor { envelopesWith("crash-report-fatal").isNotEmpty() }
        assertTrue(envelopesWith("crash-report-fatal").single().second.contains("\"level\":\"fatal\""))

        // Below the configured level nothing goes out.
        config.updateConfig(mapOf("sentryLogLevel" to "ERROR"))
        Tlog.warn("Test", "crash-report-warning")
        Tlog.error("Test", "crash-report-error", IllegalStateException("cause"), "Key" to "value")
        waitFor { envelopesWith("crash-report-error").isNotEmpty() }
        val (path, envelope) = envelopesWith("crash-report-error").single()
        assertEquals("/api/190/envelope/", path)
        val lines = envelope.lines()
        assertEquals(3, lines.size)
        assertTrue(lines[1], lines[1].contains("\"type\":\"event\""))
        assertTrue(lines[2], lines[2].contains("\"level\":\"error\"") && lines[2].contains("\"Key\":\"value\""))
        assertTrue(lines[2], lines[2].contains("java.lang.IllegalStateException"))

        // The periodic report carries the registered providers' data (the session count) and is
        // counted once sent.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_sentry_report").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitFor { envelopesWith("Sentry Report").isNotEmpty() }
        val report = envelopesWith("Sentry Report").single().second
        assertTrue(report, report.contains("\"Session Count\":1") && report.contains("\"SentryReportCount\":0"))
        val reporter = TapsellInternals.getComponent(SentryComponent::class.java)!!.reportHandler()
        waitFor { reporter.reportCount == 1 }

        config.updateConfig(mapOf("sentryLoggingEnabled" to false))
        Tlog.error("Test", "crash-report-disabled")
        Thread.sleep(300)
        assertTrue(envelopesWith("crash-report-disabled").isEmpty())
        assertTrue(envelopesWith("crash-report-warning").isEmpty())
        assertEquals(1, envelopesWith("crash-report-error").size)
        main.pause().stop().destroy()
    }

    private fun envelopesWith(text: String) = server.envelopes.filter { it.second.contains(text) }
}
