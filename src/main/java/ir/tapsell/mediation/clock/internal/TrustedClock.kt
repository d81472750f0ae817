package ir.tapsell.mediation.clock.internal

import android.content.Context
import ir.tapsell.mediation.core.internal.ioExecutor

/**
 * Gives the current time in milliseconds, or null.
 */
internal fun interface TimeSource {
    fun a(): Long?
}

/**
 * Google Play services' trusted time, when the app carries its library
 * (com.google.android.gms.time); otherwise there is no time source.
 */
internal class TrustedClock(private val context: Context) {
    @Volatile
    var timeSource: TimeSource? = null

    fun refreshAsync() = ioExecutor {
        timeSource = try {
            val task = Class.forName("com.google.android.gms.time.TrustedTime")
                .getMethod("createClient", Context::class.java).invoke(null, context)
            val client = Class.forName("com.google.android.gms.tasks.Tasks")
                .getMethod("await", Class.forName("com.google.android.gms.tasks.Task"))
                .invoke(null, task)!!
            val compute = client.javaClass.getMethod("computeCurrentUnixEpochMillis")
            TimeSource { compute.invoke(client) as Long? }
        } catch (e: Exception) {
            null
        }
    }
}
