/*
 * Keeps one shared instance of each crash report object for the process: three holders are plain
 * settable slots, and the providers create their object on the first provide() call and return the
 * cached one afterwards. SentryHolder and SentryReporterHolder both take the single
 * SentryDataCollector, so Sentry and the reporter see the same list of data providers. Objects
 * built from CoreComponentHolder.coreComponent read it only when they are first created.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.sentry.Sentry

internal object AndroidIdProviderHolder {
    var instance: DeviceInfoProvider? = null
}

internal object NetworkCourierHolder {
    var instance: SentryNetworkCourier? = null
}

internal object SentryConfigHolder {
    var instance: SentryConfig? = null
}

internal object SentryDataCollectorHolder : Provider<SentryDataCollector> {
    private val instance = SentryDataCollector()

    override fun provide(): SentryDataCollector = instance
}

internal object SentryHolder : Provider<Sentry> {
    private var instance: Sentry? = null

    override fun provide(): Sentry =
        instance ?: Sentry(SentryDataCollectorHolder.provide()).also { instance = it }
}

internal object SentryLogHandlerHolder : Provider<SentryLogHandler> {
    private var instance: SentryLogHandler? = null

    override fun provide(): SentryLogHandler = instance
        ?: SentryLogHandler(SentryReporterProvider.provide(), SentryConfigProvider.provide())
            .also { instance = it }
}

internal object SentryConfigProvider : Provider<SentryConfig> {
    /**
     * The config is cached in SentryConfigHolder, so an instance assigned there before the first
     * call is the one returned from then on.
     */
    override fun provide(): SentryConfig = SentryConfigHolder.instance
        ?: SentryConfig(CoreComponentHolder.coreComponent.tapsellConfig())
            .also { SentryConfigHolder.instance = it }
}

internal object SentryReporterHolder : Provider<SentryReporter> {
    private var instance: SentryReporter? = null

    override fun provide(): SentryReporter = instance ?: SentryReporter(
        eventPoster = EventPoster(SentryReporterProvider.provide()),
        reportDataCollector = SentryDataCollectorHolder.provide(),
        config = SentryConfigProvider.provide(),
        taskScheduler = CoreComponentHolder.coreComponent.taskScheduler(),
        storage = CoreComponentHolder.coreComponent.tapsellStorage(),
    ).also { instance = it }
}
