package ir.tapsell.mediation.sentry.internal

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import ir.tapsell.mediation.core.utils.DeviceInfoHelper

/**
 * Memory and screen figures of the device for crash reports.
 */
internal class DeviceInfoProvider(
    private val context: Context,
    private val deviceInfoHelper: DeviceInfoHelper,
) {
    /**
     * The memory state read now; its value is null when the system gives none.
     */
    fun memoryRegistry(): Lazy<MemoryInfo?> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryInfo = activityManager?.let { manager ->
            ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        }
        return lazyOf(memoryInfo?.let { MemoryInfo(it.totalMem, it.availMem, it.lowMemory) })
    }

    fun screenSize(): Point = deviceInfoHelper.getScreenSize()
}
