package ir.tapsell.mediation.time

import android.content.Context
import android.provider.Settings
import java.util.TimeZone

internal class DeviceTimeProvider(
    private val clock: TrustedTimeSource,
    private val context: Context
) {
    /**
     * An unset setting reads as the default 0, so only an explicit value of 1 counts as enabled.
     */
    private fun isSettingEnabled(key: String): Boolean {
        val value = Settings.Global.getInt(context.contentResolver, key, 0)
        return value == 1
    }

    fun getDeviceTimeInfo(): DeviceTimeInfo {
        val ntpTime = clock.getCurrentNtpTimeMs()
        val trustedTime = clock.getCurrentTrustedTimeMs()

        return DeviceTimeInfo(
              trustedTime,
          ntpTime,
            TimeZone.getDefault().id,
            isSettingEnabled(Settings.Global.AUTO_TIME),
            isSettingEnabled(Settings.Global.AUTO_TIME_ZONE)
        )
    }

    @get:JvmName("currentDeviceTimeInfo")
    val deviceTimeInfo: DeviceTimeInfo get() = getDeviceTimeInfo()
}
