package ir.tapsell.mediation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.defaultApiBaseUrl
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.MediatorComponentImpl
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTaskOptions
import ir.tapsell.standin.AdServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The enabled ad networks task against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnabledAdNetworksTest {
    @Test
    fun enabledNetworksAreFetchedStoredAndEnabled() {
        val server = AdServiceStandIn(File("../stubs/data/ad-service"))
        defaultApiBaseUrl = server.baseUrl
        val app = ApplicationProvider.getApplicationContext<Application>()
        // SynchronousExecutor runs work on the calling thread, and the test WorkManager also
        // provides the test driver used below to mark constraints met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Creating the provider under this authority starts the SDK the way an app start would.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        val mediator = MediatorComponentImpl()
        // Registering a fresh MediatorComponentImpl under MEDIATOR makes the task work on this
        // instance, which the assertions read afterwards.
        TapsellInternals.registerComponent(TapsellInternals.MEDIATOR, MediatorComponent::class.java, mediator)

        TapsellInternals.getComponent(CoreComponent::class.java)!!.taskScheduler().scheduleTask(AdNetworksConfigRequestTaskOptions)
        val workManager = WorkManager.getInstance(app)
        val name = AdNetworksConfigRequestTaskOptions.taskId()
        // lastOrNull picks the newest record of the unique work, and it is null until the task has
        // been scheduled.
        fun info() = workManager.getWorkInfosForUniqueWork(name).get().lastOrNull()
        val end = System.currentTimeMillis() + 10_000
        // On each pass, enqueued work gets its constraints marked met so that it can run. The main
        // looper is then run and the loop sleeps 20 ms; after 10 s the check fails and reports the
        // last state.
        while (info()?.state != WorkInfo.State.SUCCEEDED) {
            check(System.currentTimeMillis() < end) { "task state ${info()?.state}" }
            info()?.takeIf { it.state == WorkInfo.State.ENQUEUED }?.let {
                WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id)
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        server.close()

        val enabler = mediator.adNetworkConfigProvider()
        // Exactly one config is expected to be stored: the Legacy network with the key from the
        // stub data.
        assertEquals(listOf(AdNetwork.Name.Legacy to "legacy-local-app-key"), enabler.storedConfigs.map { it.name to it.key })
        assertEquals(listOf(AdNetwork.Name.Legacy), mediator.adapterProvider().enabledAdNetworks)
        // The filter keeps only the enabled-networks call among the SDK's other requests, and
        // exactly one such call is expected.
        assertEquals(listOf("GET /api/v1/ad-network-app/enabled/65c3f0a1b2d4e6f8091a2b3c"), server.requests.filter { "enabled" in it })
    }
}
