/*
 * Answers each accessor in one of two ways. Most are delegated to a holder or provider. The
 * service generator and the three helpers are built on first request and stored in their holder,
 * so later calls and other readers of that holder get the same object. Constructing the component
 * also publishes its context to ContextHolder.
 */
package ir.tapsell.mediation.core.di

import android.content.Context
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.internal.CoreSchedulerProvider
import ir.tapsell.mediation.core.internal.StorageProvider
import ir.tapsell.mediation.core.internal.task.TaskSchedulerProvider
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.network.NetworkClientProvider
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.ServiceGeneratorHolder
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProviderFactory
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.core.user.UserIdProviderHolder
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.ApplicationInfoHelperHolder
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelperHolder
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelperHolder
import ir.tapsell.mediation.core.utils.GoogleServicesProvider

/**
 * The core component; every part comes from its holder, so the component and the holders share
 * one instance of each.
 */
internal class CoreComponentImpl(val context: Context) : CoreComponent {
    /**
     * This runs at construction, so ContextHolder is set in preInitialize before the component is
     * registered or its lifecycle is used.
     */
    init {
        ContextHolder.instance = context
    }

    override fun context() = context
    override fun tapsellStorage() = StorageProvider.instance()
    override fun tapsellMoshi() = MoshiHolder.moshi
    override fun tapsellConfig() = CoreConfigHolder.provide()
    override fun coreLifecycle() = CoreLifecycleHolder.provide()
    override fun taskScheduler() = TaskSchedulerProvider.provide()
    override fun userIdProvider() = UserIdProviderHolder.provide()
    override fun configUpdateScheduler() = CoreSchedulerProvider.provide()
    /**
     * ServiceGeneratorHolder is checked first. Only when it is null is a generator built over
     * OkHttpClientProvider's client and stored there.
     */
    override fun serviceGenerator(): ServiceGenerator =
        ServiceGeneratorHolder.instance
            ?: ServiceGenerator(OkHttpClientProvider.okHttpClient()).also { ServiceGeneratorHolder.instance = it }
    override fun networkClient() = NetworkClientProvider.getInstance()
    /**
     * Each helper is built from this component's context, which is the application context.
     */
    override fun deviceInfoHelper(): DeviceInfoHelper =
        DeviceInfoHelperHolder.instance ?: DeviceInfoHelper(context).also { DeviceInfoHelperHolder.instance = it }
    override fun deviceIdHelper(): DeviceIdHelper =
        DeviceIdHelperHolder.instance ?: DeviceIdHelper(context).also { DeviceIdHelperHolder.instance = it }
    override fun applicationInfoHelper(): ApplicationInfoHelper =
        ApplicationInfoHelperHolder.instance
            ?: ApplicationInfoHelper(context).also { ApplicationInfoHelperHolder.instance = it }
    override fun googleServicesHelper() = GoogleServicesProvider.googleServicesHelper
    override fun deviceInfoModelProvider() = DeviceInfoModelProviderFactory.provide()

    /**
     * The task gets the same ConfigUpdateScheduler that CoreInitializer schedules with, plus the
     * shared network client.
     */
    override fun inject(task: ConfigFetchTask) {
        task.configProvider = configUpdateScheduler()
        task.networkCourier = networkClient()
    }

    /**
     * UserIdRequestTask receives only the network client.
     */
    override fun inject(task: UserIdRequestTask) {
        task.networkCourier = networkClient()
    }
}
