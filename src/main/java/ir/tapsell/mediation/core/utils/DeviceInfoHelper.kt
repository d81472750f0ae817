/*
 * Reads device, OS and screen details from Build, JVM properties and the context's resources. The
 * Build getters that return strings lower-case the value and give null when the field is null. The
 * screen getters run inside runCatching and return null on any exception, except getScreenSize,
 * which lets exceptions propagate. isRooted checks the build tags first and then a fixed list of
 * file paths.
 */
package ir.tapsell.mediation.core.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import java.io.File
import java.util.Locale

class DeviceInfoHelper(private val context: Context) {

    fun getBootloaderVersion(): String? {
        return Build.BOOTLOADER?.lowercase()
    }

    fun getCpuAbi(): String? {
        // Takes the first entry of the supported ABI list, or null when the array is empty.
        return Build.SUPPORTED_ABIS?.getOrNull(0)?.lowercase()
    }

    fun getDeviceBoard(): String? {
        return Build.BOARD?.lowercase()
    }

    fun getDeviceBrand(): String? {
        return Build.BRAND?.lowercase()
    }

    fun getDeviceDesignName(): String? {
        return Build.DEVICE?.lowercase()
    }

    fun getDeviceDisplayName(): String? {
        return Build.DISPLAY?.lowercase()
    }

    fun getDeviceLanguage(): String {
        // Language name as displayed in the default locale, not lower-cased, for example
        // "English".
        return Locale.getDefault().displayLanguage
    }

    fun getDeviceManufacturer(): String? {
        return Build.MANUFACTURER?.lowercase()
    }

    fun getDeviceModel(): String? {
        return Build.MODEL?.lowercase()
    }

    fun getDeviceProductName(): String? {
        return Build.PRODUCT?.lowercase()
    }

    fun getOSVersion(): String? {
        return Build.VERSION.RELEASE?.lowercase()
    }

    fun getOSVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getProcessorArchitecture(): String? {
        // Returns the JVM property unchanged, without lower-casing, or null if it is unset.
        return System.getProperty("os.arch")
    }

    fun getScreenDensity(): Int? {
        return kotlin.runCatching {
            context.resources.displayMetrics.densityDpi
        }.getOrNull()
    }

    fun getScreenLayoutSize(): Int? {
        return kotlin.runCatching {
            // Keeps only the size bits of screenLayout and drops the other flags packed into the
            // same int.
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        }.getOrNull()
    }

    fun getScreenOrientation(): String? {
        return kotlin.runCatching {
            when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                else -> "unknown"
            }
        }.getOrNull()
    }

    fun getScreenSize(): Point {
        val size = Point()
        context.resources.displayMetrics.let { metrics ->
            size.set(metrics.widthPixels, metrics.heightPixels)
        }
        return size
    }

    fun isRooted(): Boolean {
        // Tags that contain test-keys count as rooted, and no files are checked.
        if (Build.TAGS?.contains("test-keys") == true) {
            return true
        }

        val rootPaths = arrayOf(
            "/data/local/bin/su",
            "/data/local/su",
            "/data/local/xbin/su",
            "/sbin/su",
            "/su/bin",
            "/su/bin/su",
            "/system/app/SuperSU",
            "/system/app/SuperSU.apk",
            "/system/app/Superuser",
            "/system/app/Superuser.apk",
            "/system/bin/failsafe/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/xbin/daemonsu",
            "/system/xbin/su",
        )

        for (path: String in rootPaths) {
            // The first path that exists returns true. A path whose check throws is skipped and
            // does not count as rooted.
            try {
                if (File(path).exists()) {
                    return true
                }
            } catch (_: Exception) {
            }
        }

        return false
    }
}
