package ir.tapsell.mediation.clock

import android.content.Context
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.mediation.clock.internal.ClockComponentFactory
import ir.tapsell.mediation.clock.internal.ntpHosts
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.standin.NtpStandIn
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The clock syncs with the first NTP host that answers, and gives no time while none has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClockTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun syncsWithTheFirstAnsweringHostAndFallsBackToNoTime() {
        NtpStandIn(offsetMs = 3_600_000L).use { server ->
            NtpStandIn(0L).also { it.close() }.use { silent ->
                val clock = ClockComponentFactory(context, TapsellStorage(TapsellMoshi(), context)).clock()

                // Nothing answers: no time, the caller falls back.
                ntpHosts = listOf(silent.host)
                clock.initialize()
                // The fixed 500 ms gives the silent host time to fail before the nulls are
                // checked.
                Thread.sleep(500)
                assertNull(clock.getCurrentNtpTimeMs())
                assertNull(clock.getCurrentTrustedTimeMs())

                ntpHosts = listOf(silent.host, server.host)
                clock.initialize()
                val end = System.currentTimeMillis() + 10_000
                // Polls every 20 ms for up to 10 s; on a timeout the !! on the next line throws.
                while (clock.getCurrentNtpTimeMs() == null && System.currentTimeMillis() < end) Thread.sleep(20)
                val skew = clock.getCurrentNtpTimeMs()!! - System.currentTimeMillis()
                // 3,600,000 ms ± 10,000 ms allows for the time between the sync and this read.
                assertTrue("skew $skew", skew in 3_590_000L..3_610_000L)
            }
        }
    }
}
