package app.dispatch

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.sdk.models.platform.PlatformHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionRunnableTest {
    /** Any kind past 28 hands the app and the platform name to the ad SDK's platform controller. */
    @Test
    fun kindPastTheLastRecordsTheDevelopmentPlatformInTheAdSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActionRunnable(app, 29, "Flutter").run()
        assertEquals("Flutter", PlatformHelper.getInstance().platform.name)
    }
}
