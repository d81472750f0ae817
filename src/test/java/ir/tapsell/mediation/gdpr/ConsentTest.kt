package ir.tapsell.mediation.gdpr

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.TapsellInitProvider
import ir.tapsell.mediation.core.di.CoreComponentProvider
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.internal.InternalServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A consent set by the app is stored and kept for the privacy settings that waterfall requests
 * and reports carry (each network's consent manager, MediatorSubComponents' gdprClass, is asked
 * too when its class is in the app).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentTest {
    @Test
    fun rejectionIsStoredForRequestsAndReportsOnGooglePlayInstalls() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        Robolectric.setupContentProvider(TapsellInitProvider::class.java, "com.lorvavo.app.tapsell-mediation-init")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        AwaitLifecycleConsentAction(userManager = UserConsentCourierHolder.get(), activity = activity, consent = false)()
        // Nothing is applied before the mediator's post-initialization.
        assertEquals(UserConsentStatus.UNKNOWN, PrivacySettingsProvider.userConsentStatus)
        InternalServiceLocator.get().postInit.complete()

        assertEquals(UserConsentStatus.REJECTED, PrivacySettingsProvider.userConsentStatus)
        assertEquals(false, PrivacySettingsProvider.sdkConsentStatus)
        assertEquals(UserConsentStatus.REJECTED.ordinal,
            CoreComponentProvider.instance.tapsellStorage().getInt("tapsell_user_consent_status", -1))
        // A later request's consent check leaves the user's choice as it is.
        LifecycleConsentRequest(UserConsentCourierHolder.get(), activity)()
        assertEquals(false, PrivacySettingsProvider.sdkConsentStatus)
    }
}
