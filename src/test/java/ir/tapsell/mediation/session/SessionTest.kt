package ir.tapsell.mediation.session

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lorvavo.app.MainActivity
import com.lorvavo.app.PictimeApp
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sessions follow the app's activities from the app's start (PictimeApp, the SDK's provider,
 * MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Before
    fun startSdk() {
        val app = ApplicationProvider.getApplicationContext<PictimeApp>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // As Android creates the SDK's manifest provider when the app starts.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
    }

    @Test
    fun sessionStartsOnResumeAndStopsAfterBackgroundTimeout() {
        CoreConfigHolder.provide().updateConfig(mapOf("sessionEndThreshold" to 300L))
        val session = TapsellInternals.getComponent(SessionComponent::class.java)!!.session()
        val starts = CopyOnWriteArrayList<SessionStart>()
        val stops = CopyOnWriteArrayList<SessionStop>()
        session.onSessionStarted().justDo { starts += it }
        session.onSessionStopped().justDo { stops += it }

        // A pause shorter than the timeout keeps the session.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { starts.size == 1 }
        main.pause().resume()
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, stops.size)

        main.pause().stop()
        waitFor { stops.size == 1 }
        assertEquals(1, starts.size)
        assertEquals(starts.single().sessionId, stops.single().sessionId)
        assertEquals(listOf("MainActivity"), stops.single().activityFlow)
        main.destroy()
    }
}
