package ir.tapsell.mediation.session

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.session.di.SessionComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sessions follow the app's activities from the SDK's start on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {
    class FirstActivity : Activity()
    class SecondActivity : Activity()

    @Test
    fun sessionStartsOnFirstResumeAndStopsAfterBackgroundTimeout() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        CoreConfigHolder.provide().updateConfig(mapOf("sessionEndThreshold" to 300L))
        val session = TapsellInternals.getComponent(SessionComponent::class.java)!!.session()
        val starts = CopyOnWriteArrayList<SessionStart>()
        val stops = CopyOnWriteArrayList<SessionStop>()
        session.onSessionStarted().justDo { starts += it }
        session.onSessionStopped().justDo { stops += it }

        // A switch between activities is no background stay: one session.
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        waitFor { starts.size == 1 }
        first.pause()
        val second = Robolectric.buildActivity(SecondActivity::class.java).setup()
        Thread.sleep(600)
        idle()
        assertEquals(1, starts.size)
        assertEquals(0, stops.size)

        second.pause().stop()
        waitFor { stops.size == 1 }
        val stop = stops.single()
        assertEquals(starts.single().sessionId, stop.sessionId)
        assertEquals(starts.single().sessionNum, stop.sessionNum)
        assertEquals(listOf("FirstActivity", "SecondActivity"), stop.activityFlow)

        // The next resume starts the next session.
        second.start().resume()
        waitFor { starts.size == 2 }
        assertEquals(stop.sessionNum + 1, starts[1].sessionNum)
        assertEquals(1, stops.size)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }
}
