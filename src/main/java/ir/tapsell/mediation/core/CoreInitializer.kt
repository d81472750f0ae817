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
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.tasks.OneTimeConfigFetchTaskOptions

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
        // The app may have initialized WorkManager itself (on demand or by its own provider).
        if (!WorkManager.isInitialized()) {
            try {
                WorkManager.initialize(component.context(), Configuration.Builder().build())
            } catch (e: IllegalStateException) {
                Tlog.warn(LogTag.T_TASK, "WorkManager was initialized elsewhere", e)
            }
        }
        lifecycle.workManagerInitialized()

        component.applicationInfoHelper().getInstallerPackageName()
            ?.let(PrivacySettingsProvider::registerInstallationSource)

        // The SDK config is fetched once per start, when the user id is known, and then
        // periodically as the config says.
        lifecycle.waitForUserIdAvailability {
            component.taskScheduler().scheduleTask(OneTimeConfigFetchTaskOptions)
        }
        component.userIdProvider().captureUserId()
        val configUpdateScheduler = component.configUpdateScheduler()
        configUpdateScheduler.scheduleConfigCaptureTaskIfEnabled()
        component.tapsellConfig().onConfigUpdate(ScheduleConfigCaptureFunction(configUpdateScheduler))
    }
}
