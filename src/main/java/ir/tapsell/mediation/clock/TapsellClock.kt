/*
 * Gives clients a network-synced time and a trusted time. The synced time comes from a snapshot
 * persisted in storage, made of the wall time, the elapsed realtime and the offset. The call
 * returns null while no snapshot exists and starts a background ClockSyncTask when the snapshot is
 * missing or old. Each sync start is throttled by the minimum sync interval and skipped while a
 * sync is running. A STOPPED service makes getCurrentNtpTimeMs and initialize throw
 * IllegalStateException.
 */
package ir.tapsell.mediation.clock

import android.os.SystemClock

import ir.tapsell.mediation.clock.internal.ClockService
import ir.tapsell.mediation.clock.internal.ClockServiceFactory
import ir.tapsell.mediation.clock.internal.ClockSnapshot
import ir.tapsell.mediation.clock.internal.ClockSyncTask
import ir.tapsell.mediation.clock.internal.ClockTimestamp
import ir.tapsell.mediation.clock.internal.ServiceState
import ir.tapsell.mediation.clock.internal.TapsellClockProvider
import ir.tapsell.mediation.clock.internal.TrustedClock
import ir.tapsell.mediation.core.internal.ioExecutor
import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.abs

@Singleton
class TapsellClock @Inject internal constructor(
    tapsellClockProvider: TapsellClockProvider,
    private val trustedClock: TrustedClock
) {
    /**
     * The factory runs once, under a lock, on first use from either getCurrentNtpTimeMs or
     * initialize.
     */
    private val clockServiceHolder =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ClockServiceFactory(tapsellClockProvider))

    // Used by clients to get the time
    fun getCurrentNtpTimeMs(): Long? {
        val clockService: ClockService = clockServiceHolder.value.clockService
        if (clockService.state.get() == ServiceState.STOPPED) {
            throw IllegalStateException("Service already shutdown")
        }
        val cache = clockService.cache
        val cachedCurrentTime = cache.store.storage.getLong("clock_cached_current_time", 0L)
        val cachedElapsedTime = cache.store.storage.getLong("clock_cached_elapsed_time", 0L)
        val cachedOffset = cache.store.storage.getLong("clock_cached_offset", 0L)
        // A stored elapsed time of 0 counts as no snapshot at all.
        var snapshot: ClockSnapshot? = if (cachedElapsedTime == 0L) {
            null
        } else {
            ClockSnapshot(cachedCurrentTime, cachedElapsedTime, cachedOffset, cache.clock)
        }
        // Drop the cached snapshot when the device clock was changed after it was taken
        if (clockService.state.get() == ServiceState.IDLE && snapshot != null && abs(
                snapshot.currentTime - snapshot.elapsedTime -
                        (System.currentTimeMillis() - SystemClock.elapsedRealtime())
            ) >= 1000L
        ) {
            // The three keys are removed under the cache lock so they are cleared together.
            synchronized(cache) {
                val storage = cache.store.storage
                storage.remove("clock_cached_current_time")
                storage.remove("clock_cached_elapsed_time")
                storage.remove("clock_cached_offset")
            }
            snapshot = null
        }
        val currentTime: ClockTimestamp?
        if (snapshot == null) {
            // A new sync is started only if at least minSyncIntervalMs has passed since the last
            // sync request.
            if (SystemClock.elapsedRealtime() - clockService.lastSyncRequestTime.get() >=
                clockService.minSyncIntervalMs
            ) {
                if (clockService.state.get() == ServiceState.STOPPED) {
                    throw IllegalStateException("Service already shutdown")
                }
                if (clockService.state.get() != ServiceState.SYNCING) {
                    ioExecutor(ClockSyncTask(clockService))
                }
            }
            // The caller gets null even when a sync was just started; a later call reads the
            // snapshot it stores.
            currentTime = null
        } else {
            val cacheAge = SystemClock.elapsedRealtime() - snapshot.elapsedTime
            // A stale snapshot is still used for this call, while a refresh is started in the
            // background.
            if (cacheAge >= clockService.cacheExpirationMs &&
                SystemClock.elapsedRealtime() - clockService.lastSyncRequestTime.get() >=
                clockService.minSyncIntervalMs
            ) {
                if (clockService.state.get() == ServiceState.STOPPED) {
                    throw IllegalStateException("Service already shutdown")
                }
                if (clockService.state.get() != ServiceState.SYNCING) {
                    ioExecutor(ClockSyncTask(clockService))
                }
            }
            // Example: a current time of 1,000,000 with offset 500, taken at elapsed 10,000 and
            // read at elapsed 70,000, gives 60,000 + 1,000,500 = 1,060,500.
            val syncedTime = snapshot.currentTime + snapshot.offset
            currentTime = ClockTimestamp(
                SystemClock.elapsedRealtime() - snapshot.elapsedTime + syncedTime,
                cacheAge
            )
        }
        return currentTime?.timeMs
    }

    fun getCurrentTrustedTimeMs(): Long? {
        // Returns null when the trusted clock has no time source.
        return trustedClock.timeSource?.a()
    }

    // We have to initialize the service so create the async task
    fun initialize() {
        // Starts a first sync unless one is already running, then asks the trusted clock to
        // refresh in the background.
        val clockService: ClockService = clockServiceHolder.value.clockService
        if (clockService.state.get() == ServiceState.STOPPED) {
            throw IllegalStateException("Service already shutdown")
        }
        if (clockService.state.get() != ServiceState.SYNCING) {
            ioExecutor(ClockSyncTask(clockService))
        }
        trustedClock.refreshAsync()
    }
}
