/*
 * Reads facts about this app or other packages from the Android PackageManager: its label, package
 * name, installer, version name and code, SDK levels and manifest meta-data, and whether a fixed
 * set of packages is installed. The version and SDK lookups, and the installed check, go through
 * getPackageInfo, which turns any failure into null. An unknown package therefore gives null or
 * false rather than an exception. Each call whose API changed picks the newer form on newer SDK
 * levels and the deprecated form below them.
 */
package ir.tapsell.mediation.core.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

class ApplicationInfoHelper(private val context: Context) {

    fun label(): String {
        return context.applicationContext.applicationInfo
            .loadLabel(context.packageManager)
            .toString()
    }

    fun packagee(): String = context.applicationContext.packageName

    /**
     * True only when the installer is the Play Store package; a failed or unknown installer lookup
     * gives null, which makes this false.
     */
    fun isAppInstalledFromGooglePlay(packageName: String = context.packageName): Boolean {
        return getInstallerPackageName(packageName) == "com.android.vending"
    }

    fun getInstallerPackageName(packageName: String = context.packageName): String? {
        return try {
            // From Android R the install source info replaces the deprecated installer call; any
            // exception, such as for an unknown package, yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getApplicationVersion(packageName: String = context.packageName): String? {
        return getPackageInfo(packageName)?.versionName
    }

    fun getApplicationVersionCode(packageName: String = context.packageName): Long? {
        // longVersionCode exists from Android O; if the method is still missing at runtime, the
        // int versionCode widened to Long is used instead.
        return getPackageInfo(packageName)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    it.longVersionCode
                } catch (e: NoSuchMethodError) {
                    @Suppress("DEPRECATION")
                    it.versionCode.toLong()
                }
            } else {
                @Suppress("DEPRECATION")
                it.versionCode.toLong()
            }
        }
    }

    fun getApplicationTargetSDKVersion(packageName: String = context.packageName): Int? {
        return getPackageInfo(packageName)?.applicationInfo?.targetSdkVersion
    }

    fun getApplicationMinSDKVersion(packageName: String = context.packageName): Int? {
        return getPackageInfo(packageName)?.applicationInfo?.minSdkVersion
    }

    /**
     * Each listed package maps to whether getPackageInfo finds it, so the map always has these six
     * keys.
     */
    fun getAppsInstallationStatus(): Map<String, Boolean> {
        return listOf(
            "com.android.vending",
            "com.farsitel.bazaar",
            "ir.mservices.market",
            "ir.divar",
            "cab.snapp.passenger",
            "com.dotin.wepod"
        ).associateWith { isPackageInstalled(it) }
    }

    /**
     * A null packageName means this app; only NameNotFoundException is caught, so any other
     * exception reaches the caller.
     */
    fun getManifestMetaData(packageName: String? = null): Bundle? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager
                    ?.getApplicationInfo(
                        packageName ?: context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )?.metaData
            } else {
                @Suppress("DEPRECATION")
                context.packageManager
                    ?.getApplicationInfo(
                        packageName ?: context.packageName, PackageManager.GET_META_DATA
                    )?.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getPackageInfo(packagee: String): PackageInfo? {
        // runCatching turns any exception into null; flags of 0 ask for no optional fields.
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(packagee, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packagee, 0)
            }
        }.getOrNull()
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        return getPackageInfo(packageName) != null
    }
}
