package ir.tapsell.mediation.sentry.internal

import android.net.Uri

/**
 * The crash report server used when the SDK config names none. It is a setting: the system
 * property "tapsell.sentryBaseUrl", else this machine; runs and tests may also assign it before
 * the SDK starts.
 */
var defaultSentryBaseUrl: String = System.getProperty("tapsell.sentryBaseUrl") ?: "http://127.0.0.1:8481/"

/**
 * The base URL the SDK config names ("sentryBaseUrl"), or an empty string.
 */
internal class SentryBaseUrlProvider(private val config: SentryConfig) : () -> String {
    override fun invoke(): String = config.coreConfig.getString("sentryBaseUrl", "")
}

/**
 * Parses the configured base URL, or the default one when the config names none.
 */
internal object SentryBaseUrlFallback : (String) -> Uri {
    override fun invoke(baseUrl: String): Uri = Uri.parse(baseUrl.ifEmpty { defaultSentryBaseUrl })
}

/**
 * The DSN the SDK config names ("sentryDsn"), or an empty string.
 */
internal class SentryCredentials(private val config: SentryConfig) : () -> String {
    override fun invoke(): String = config.coreConfig.getString("sentryDsn", "")
}

/**
 * Without a configured DSN, the DSN names the base URL and the project number.
 */
internal class SentryDsnFallback(private val config: SentryConfig) : (String) -> String {
    override fun invoke(dsn: String): String = dsn.ifEmpty {
        SentryBaseUrlFallback(SentryBaseUrlProvider(config)()).buildUpon()
            .path(config.coreConfig.getInteger("sentryProjectNumber", 190).toString())
            .build().toString()
    }
}

/**
 * What the envelope URL is built from: the base URL and the project number.
 */
internal class SentryProjectParams(private val config: SentryConfig) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOf(
        SentryBaseUrlProvider(config)(),
        config.coreConfig.getInteger("sentryProjectNumber", 190),
    )
}
