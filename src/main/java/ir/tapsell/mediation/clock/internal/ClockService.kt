package ir.tapsell.mediation.clock.internal

import android.os.SystemClock
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.Tlog
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal enum class ServiceState { IDLE, SYNCING, STOPPED }

/**
 * The device's wall clock and the time since boot.
 */
internal object DeviceClock {
    fun currentTimeMs(): Long = System.currentTimeMillis()
    fun elapsedTimeMs(): Long = SystemClock.elapsedRealtime()
}

/**
 * A sync result: the device's wall time and time since boot when the answer came, and the
 * offset of the server's time from the device's.
 */
internal class ClockSnapshot(
    val currentTime: Long,
    val elapsedTime: Long,
    val offset: Long,
    val clock: DeviceClock,
)

/**
 * A time read from the clock, and the age of the sync it rests on.
 */
internal class ClockTimestamp(val timeMs: Long, val cacheAge: Long)

/**
 * Where the last snapshot is kept.
 */
internal class ClockStore(val storage: TapsellStorage)

internal class ClockCache(val store: ClockStore, val clock: DeviceClock) {
    @Synchronized
    fun update(snapshot: ClockSnapshot) {
        store.storage.put("clock_cached_current_time", snapshot.currentTime)
        store.storage.put("clock_cached_elapsed_time", snapshot.elapsedTime)
        store.storage.put("clock_cached_offset", snapshot.offset)
    }
}

/**
 * Syncs with the NTP hosts (ntpHosts) in order until one answers.
 */
internal class ClockService(
    val cache: ClockCache,
    private val ntpClient: NtpClient,
    val minSyncIntervalMs: Long,
    val cacheExpirationMs: Long,
    private val maxNtpResponseTimeMs: Long,
) {
    val state = AtomicReference(ServiceState.IDLE)
    val lastSyncRequestTime = AtomicLong(0L)

    fun sync(): Boolean {
        if (!state.compareAndSet(ServiceState.IDLE, ServiceState.SYNCING)) return false
        lastSyncRequestTime.set(SystemClock.elapsedRealtime())
        try {
            for (host in ntpHosts) {
                val snapshot = try {
                    ntpClient.requestTime(host, maxNtpResponseTimeMs)
                } catch (e: Exception) {
                    Tlog.debug(CLOCK_TAG, "NTP sync failed", "Host" to host, "Error" to e.toString())
                    null
                }
                if (snapshot != null) {
                    cache.update(snapshot)
                    return true
                }
            }
            return false
        } finally {
            state.compareAndSet(ServiceState.SYNCING, ServiceState.IDLE)
        }
    }
}

/**
 * Runs one sync on the io executor.
 */
internal class ClockSyncTask(private val clockService: ClockService) : () -> Unit {
    override fun invoke() {
        clockService.sync()
    }
}

internal const val CLOCK_TAG = "Clock"
