package ir.tapsell.mediation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.report.FillStatus
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManagerProvider
import ir.tapsell.mediation.utils.NetworkType
import ir.tapsell.standin.AdServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Reports stored by the started mediator go to the API stand-in in chunks, as the poster task sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportPosterTest {
    @Test
    fun aBulkOfReportsIsPostedInChunksOfFiveAndThenDropped() = AdServiceStandIn(File("../stubs/data/ad-service")).use { server ->
        defaultApiBaseUrl = server.baseUrl
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        // The manager is fetched after the provider has started the SDK.
        val reports = ReportManagerProvider.provide()

        // A bulk of 50 (mediationReportBulkCount's default) schedules the poster task.
        repeat(50) {
            // Only the request id differs between reports, from req-0 to req-49, so the last one
            // can be found in the posted bodies.
            reports.addReport(Report.Fill("req-$it", "65c3f0a1b2d4e6f8091a2b01", "cfg", NetworkType.Wifi,
                AdNetwork.Name.Legacy, null, millis(120), "wf-1", emptyList(), FillStatus.FILLED,
                reports.deviceTimeProvider.deviceTimeInfo))
        }
        val task = "tapsell_report_poster_task"
        waitFor { workInfo(app, task)?.state == WorkInfo.State.ENQUEUED }
        // Until its constraints are marked met, the test WorkManager keeps the poster task
        // enqueued.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(workInfo(app, task)!!.id)
        waitFor { workInfo(app, task)?.state == WorkInfo.State.SUCCEEDED }

        assertEquals(10, server.reports.size)
        // Counts the occurrences of the FILL type in each posted body; the body itself is the
        // failure message, so a wrong chunk shows its content.
        server.reports.forEach { assertEquals(it, 5, Regex("\"type\":\"FILL\"").findAll(it).count()) }
        assertTrue(server.reports.joinToString().contains("\"requestId\":\"req-49\""))
        // Once they have been posted, the reports no longer remain in the manager's store.
        assertTrue(reports.storedReports.isEmpty())
    }

    /**
     * Returns the newest record of the unique work, or null before it has been scheduled.
     */
    private fun workInfo(app: Application, name: String): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()
}
