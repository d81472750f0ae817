package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * The NTP servers asked for the time, each "host" or "host:port" (port 123 by default), in
 * order. It is a setting: the system property "tapsell.ntpHosts" (comma separated), else this
 * machine; runs and tests may also assign it before the clock syncs. An empty list never syncs.
 */
var ntpHosts: List<String> = System.getProperty("tapsell.ntpHosts")
    ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
    ?: listOf("127.0.0.1")

/**
 * What the clock service is built from: its storage and its timing settings.
 */
internal class TapsellClockProvider(val storage: TapsellStorage) {
    val requestTimeoutMs = 5_000L
    val minSyncIntervalMs = 60_000L
    val cacheExpirationMs = 60 * 60_000L
    val maxNtpResponseTimeMs = 5_000L
}

/**
 * Builds the clock service from the provider.
 */
internal class ClockServiceFactory(private val provider: TapsellClockProvider) : () -> ClockServiceHandle {
    override fun invoke(): ClockServiceHandle = ClockServiceHandle(
        ClockService(
            cache = ClockCache(ClockStore(provider.storage), DeviceClock),
            ntpClient = NtpClient(provider.requestTimeoutMs),
            minSyncIntervalMs = provider.minSyncIntervalMs,
            cacheExpirationMs = provider.cacheExpirationMs,
            maxNtpResponseTimeMs = provider.maxNtpResponseTimeMs,
        )
    )
}

internal class ClockServiceHandle(val clockService: ClockService)
