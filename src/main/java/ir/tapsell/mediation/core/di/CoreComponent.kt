/*
 * Lists what the core module exposes: accessors for its shared parts, plus two inject methods that
 * fill a task's fields. CoreComponentImpl answers these from shared holders, and CoreInitializer
 * registers it under TapsellInternals.CORE.
 */
package ir.tapsell.mediation.core.di

import android.content.Context
import ir.tapsell.mediation.core.internal.ConfigUpdateScheduler
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.NetworkClient
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper

/**
 * What the core module gives the other modules.
 */
internal interface CoreComponent : TapsellModuleComponent {
    /**
     * This is the application context, since CoreInitializer builds the component with
     * applicationContext.
     */
    fun context(): Context
    fun tapsellStorage(): TapsellStorage
    fun tapsellMoshi(): TapsellMoshi
    fun tapsellConfig(): CoreConfig
    /**
     * CoreInitializer reports pre-init completion and WorkManager readiness through this
     * lifecycle, and waits on it for the user id.
     */
    fun coreLifecycle(): CoreLifecycle
    fun taskScheduler(): TaskScheduler
    fun userIdProvider(): UserIdProvider
    /**
     * ConfigFetchTask receives this same object as its configProvider.
     */
    fun configUpdateScheduler(): ConfigUpdateScheduler
    fun serviceGenerator(): ServiceGenerator
    fun networkClient(): NetworkClient
    fun deviceInfoHelper(): DeviceInfoHelper
    fun deviceIdHelper(): DeviceIdHelper
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun googleServicesHelper(): GoogleServicesHelper
    fun deviceInfoModelProvider(): DeviceInfoModelProvider

    /**
     * Sets the task's configProvider and networkCourier from this component.
     */
    fun inject(task: ConfigFetchTask)
    /**
     * Sets only the task's networkCourier.
     */
    fun inject(task: UserIdRequestTask)
}
