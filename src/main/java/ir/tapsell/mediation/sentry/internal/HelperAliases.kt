/*
 * Exposes getter methods of the core device, id and Google services helpers as extension
 * properties, so SentryEventReporter can read them by property name. It also offers Call.callBy as
 * a plain top-level function. Each property calls its getter again on every read; nothing is
 * cached here.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.utils.AdvertisingInfo
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import ir.tapsell.mediation.core.utils.common.callBy
import retrofit2.Call

/**
 * The device figures SentryEventReporter reads, by the names it reads them.
 */
internal val DeviceInfoHelper.deviceBrand get() = getDeviceBrand()
internal val DeviceInfoHelper.deviceModel get() = getDeviceModel()
internal val DeviceInfoHelper.deviceManufacturer get() = getDeviceManufacturer()
internal val DeviceInfoHelper.processorArchitecture get() = getProcessorArchitecture()
internal val DeviceInfoHelper.screenOrientation get() = getScreenOrientation()
internal val DeviceInfoHelper.screenDensity get() = getScreenDensity()
internal val DeviceInfoHelper.osVersion get() = getOSVersion()
internal val DeviceInfoHelper.osVersionCode get() = getOSVersionCode()
/**
 * The property and the member function isRooted() can share a name because Kotlin keeps properties
 * and functions apart.
 */
internal val DeviceInfoHelper.isRooted get() = isRooted()
internal val DeviceIdHelper.androidId get() = getAndroidId()
/**
 * Returns the helper's advertisingInfo property as is, so callers must handle null.
 */
internal fun GoogleServicesHelper.getAdvertisingInfo(): AdvertisingInfo? = advertisingInfo

/**
 * Sends the call, as Call.callBy does.
 */
internal fun <T> callBy(call: Call<T>, onResponse: (T) -> Unit, onFailure: (Throwable) -> Unit) =
    call.callBy(onResponse, onFailure)
