@file:JvmName("CoreConfigKt")
package ir.tapsell.mediation.core

import ir.tapsell.mediation.core.internal.AppStatus
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.hours

/**
 * The API base URL used when the SDK config names none. It is a setting: the system property
 * "tapsell.apiBaseUrl", else this machine; runs and tests may also assign it before the SDK starts.
 */
var defaultApiBaseUrl: String = System.getProperty("tapsell.apiBaseUrl") ?: "http://127.0.0.1:8480/"

internal fun CoreConfig.getApiBaseUrl(): String = getString("apiBaseUrl", defaultApiBaseUrl)

internal val CoreConfig.configId: String
    get() = getString("configId", "")

/** An unknown status name counts as active. */
internal val CoreConfig.appStatus: AppStatus
    get() = runCatching { AppStatus.fromString(getString("appStatus", AppStatus.ACTIVE.name)) }
        .getOrDefault(AppStatus.ACTIVE)

internal val CoreConfig.configUpdateEnabled: Boolean
    get() = getBoolean("configUpdateEnabled", true)

internal val CoreConfig.configUpdateInterval: Time
    get() = getTime("configUpdateInterval", hours(12L))

internal fun CoreConfig.getUserIdUpdateEnabled(): Boolean = getBoolean("userIdUpdateEnabled", false)

internal fun CoreConfig.getUserIdUpdateInterval(): Time = getTime("userIdUpdateInterval", hours(24L))

internal fun CoreConfig.getAppsQueryEnabled(): Boolean = getBoolean("appsQueryEnabled", false)
