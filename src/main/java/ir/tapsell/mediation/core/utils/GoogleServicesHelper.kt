/*
 * Gathers the advertising ID, the app set ID and the Play services version once, and keeps them in
 * three read-only properties. fetchInfo runs three independent lookups in order and stores each
 * result as it comes back. Each lookup returns null instead of throwing for the failures it
 * expects. The advertising lookup binds a service and blocks on the binder. The app set lookup
 * calls the Play services SDK by reflection and waits on its task. The version lookup reads
 * package info. fetchInfo throws when called on the main thread.
 */
package ir.tapsell.mediation.core.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import java.lang.reflect.InvocationTargetException

class GoogleServicesHelper(
    private val context: Context,
    private val appInfoHelper: ApplicationInfoHelper,
) {
    var advertisingInfo: AdvertisingInfo? = null
        private set

    var applicationSetInfo: ApplicationSetInfo? = null
        private set

    var mobileServiceInfo: MobileServicesInfo? = null
        private set

    private fun getAdInfo(): AdvertisingInfo? {
        // This check comes before binding, so a main-thread call fails at once and never blocks on
        // the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("fetchAdvertisingId Cannot be called from the main thread")
        }

        // Returns null when the GP_PACKAGE package is not installed, even though the bind below
        // targets GMS_PACKAGE.
        if (appInfoHelper.getPackageInfo(GP_PACKAGE) == null) {
            return null
        }

        val intent = Intent(GMS_ACTION).setPackage(GMS_PACKAGE)
        val connection = AdvertisingIdServiceConnection()
        return try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null
            }

            // Blocks until onServiceConnected supplies the binder. Any exception from here or from
            // either transaction gives null.
            val adInterface = AdvertisingIdInterface(connection.queue.take())
            AdvertisingInfo(adInterface.getAdvertisingId(), adInterface.isLimitAdTrackingEnabled())
        } catch (_: Exception) {
            null
        } finally {
            // Runs on every path once the try has started, including the early return when
            // bindService fails.
            context.unbindService(connection)
        }
    }

    private fun getAppSetInfo(): ApplicationSetInfo? {
        return try {
            val client = Class.forName(GMS_CLASS_APP_SET)
                .getMethod(GMS_METHOD_GET_CLIENT, Context::class.java)
                .invoke(null, context)

            val task = client::class.java.getMethod(GMS_METHOD_GET_APP_SET_ID_INFO).invoke(client)

            // Tasks.await blocks this thread until the app set task completes.
            val idInfo = Class.forName(GMS_CLASS_TASKS)
                .getMethod(GMS_METHOD_AWAIT, Class.forName(GMS_CLASS_TASK)).invoke(null, task)

            val gmsAppSetInfoId = idInfo::class.java.getMethod(GMS_METHOD_GET_ID)
            val gmsAppSetInfoScope = idInfo::class.java.getMethod(GMS_METHOD_GET_SCOPE)

            val id = gmsAppSetInfoId.invoke(idInfo) as String
            val scope = gmsAppSetInfoScope.invoke(idInfo) as Int
            ApplicationSetInfo(id, scope)
        } catch (_: ClassNotFoundException) {
            // Reached when a class looked up by reflection is missing. A reflected call that
            // throws goes to the InvocationTargetException branch instead.
            Tlog.warn(LogTag.T_UTILS, "Google Play Services SDK not found for app set id!")
            null
        } catch (_: InvocationTargetException) {
            Tlog.warn(LogTag.T_UTILS, "Google Play Services not available for app set id")
            null
        } catch (e: Exception) {
            Tlog.error(LogTag.T_UTILS, "Encountered an error getting app set id: $e")
            null
        }
    }

    private fun getGmsInfo(): MobileServicesInfo? {
        val packageInfo = appInfoHelper.getPackageInfo(GMS_PACKAGE) ?: return null

        // longVersionCode is available from API 28 (P). Older devices give the int versionCode
        // widened to Long.
        val apkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
        }

        return MobileServicesInfo(apkVersion)
    }

    fun fetchInfo() {
        // Any non-null result from an earlier call stops further fetching. The lookups run again
        // only while all three are still null.
        if (advertisingInfo != null || applicationSetInfo != null || mobileServiceInfo != null) {
            return
        }

        advertisingInfo = getAdInfo()
        applicationSetInfo = getAppSetInfo()
        mobileServiceInfo = getGmsInfo()
    }

    companion object {
        private const val GMS_PACKAGE = "com.google.android.gms"
        private const val GP_PACKAGE = "com.android.vending"
        private const val GMS_ACTION = "com.google.android.gms.ads.identifier.service.START"

        private const val GMS_CLASS_APP_SET = "com.google.android.gms.appset.AppSet"
        private const val GMS_CLASS_TASK = "com.google.android.gms.tasks.Task"
        private const val GMS_CLASS_TASKS = "com.google.android.gms.tasks.Tasks"

        private const val GMS_METHOD_GET_CLIENT = "getClient"
        private const val GMS_METHOD_GET_APP_SET_ID_INFO = "getAppSetIdInfo"
        private const val GMS_METHOD_AWAIT = "await"
        private const val GMS_METHOD_GET_ID = "getId"
        private const val GMS_METHOD_GET_SCOPE = "getScope"
    }
}
