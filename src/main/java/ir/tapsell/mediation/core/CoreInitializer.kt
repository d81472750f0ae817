package ir.tapsell.mediation.core

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.di.CoreComponentImpl
import ir.tapsell.mediation.core.di.CoreComponentProvider
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.ScheduleConfigCaptureFunction
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.ioExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.UserIdChangeConfigFetchAction

/**
 * Starts the core: registers the core component, then starts the user id and SDK config jobs.
 */
internal class CoreInitializer : TapsellComponentInitializer() {
    private lateinit var component: CoreComponentImpl

    override fun preInitialize(context: Context) {
        component = CoreComponentImpl(context.applicationContext)
        CoreComponentProvider.instance = component
        TapsellInternals.registerComponent(TapsellInternals.CORE, CoreComponent::class.java, component)
        component.coreLifecycle().preInitComplete()
    }

    override fun postInitialize(context: Context) {
        val lifecycle = component.coreLifecycle()
        // The app may give WorkManager its configuration (Configuration.Provider) or initialize it
        // itself; only when neither is so does the SDK initialize it with the defaults. Providers
        // start before Application.onCreate, where the app's configuration may be set up, so this
        // waits for the main thread's next turn; tasks wait for it through the core lifecycle.
        uiExecutor {
            try {
                WorkManager.getInstance(component.context())
            } catch (e: IllegalStateException) {
                WorkManager.initialize(component.context(), Configuration.Builder().build())
            }
            lifecycle.workManagerInitialized()
        }

        // The advertising and app set ids take binder calls, so they are fetched off the main
        // thread; the device info sent later carries what has arrived by then.
        ioExecutor { component.googleServicesHelper().fetchInfo() }

        component.applicationInfoHelper().getInstallerPackageName()
            ?.let(PrivacySettingsProvider::registerInstallationSource)

        // The SDK config is fetched once the user id is known, when it differs from the config's,
        // and then periodically as the config says.
        val configUpdateScheduler = component.configUpdateScheduler()
        lifecycle.waitForUserIdAvailability(UserIdChangeConfigFetchAction(configUpdateScheduler))
        component.userIdProvider().captureUserId()
        configUpdateScheduler.scheduleConfigCaptureTaskIfEnabled()
        component.tapsellConfig().onConfigUpdate(ScheduleConfigCaptureFunction(configUpdateScheduler))
    }
}
