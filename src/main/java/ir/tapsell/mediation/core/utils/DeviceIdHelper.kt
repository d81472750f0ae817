package ir.tapsell.mediation.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import ir.tapsell.mediation.core.utils.common.toLowerCase

class DeviceIdHelper(private val context: Context) {
    /**
     * Suppresses the lint warning about reading hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? {
        // The ID is lowercased, so callers always get a single case form; null when unset.
        return toLowerCase(Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        ))
    }
}
