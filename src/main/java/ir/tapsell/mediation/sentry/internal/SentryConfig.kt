/*
 * Builds the Sentry endpoint values from core config and caches each one. It delegates config
 * updating to the core config, and each value is recomputed through the key provider named for it.
 */
package ir.tapsell.mediation.sentry.internal

import android.net.Uri
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.UpdatableConfig
import ir.tapsell.mediation.core.utils.cacheable
import kotlin.properties.Delegates

internal class SentryConfig(val coreConfig: CoreConfig) : UpdatableConfig by coreConfig {

    private val baseUrl: Uri by
        Delegates.cacheable(SentryBaseUrlProvider(this), SentryBaseUrlFallback)

    val dsn: String by
        Delegates.cacheable(SentryCredentials(this), SentryDsnFallback(this))

    /**
     * path() replaces any path already on the base URL. With the default project number 190 the
     * path becomes api/190/envelope/.
     */
    val envelopeUrl: String by Delegates.cacheable(keyProvider = SentryProjectParams(this)) {
        baseUrl.buildUpon()
            .path("api/${coreConfig.getInteger("sentryProjectNumber", 190)}/envelope/")
            .build().toString()
    }

}
