/*
 * Builds a DeviceInfoModel snapshot for the current device and app by querying the injected
 * helpers and the Android Context. Each getDeviceInfo call reads every source afresh and keeps
 * nothing between calls. The Android ID and the Google advertising ID are included only while
 * PrivacySettingsProvider reports user consent; otherwise both are null.
 */
package ir.tapsell.mediation.core.network.model

import android.content.Context
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper

/**
 * Receives all of its data sources through the constructor and holds no mutable state of its own.
 */
class DeviceInfoModelProvider(
    private val deviceInfoHelper: DeviceInfoHelper,
    private val deviceIdHelper: DeviceIdHelper,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val googleServicesHelper: GoogleServicesHelper,
    private val context: Context
) {

    /**
     * Collects every value first, then builds the model with named arguments, so the argument
     * order need not match the constructor.
     */
    fun getDeviceInfo(): DeviceInfoModel {
        val osName = platform().name
        val packageName = context.applicationContext.packageName
        val appVersionName = applicationInfoHelper.getApplicationVersion()
        val appVersionCode = applicationInfoHelper.getApplicationVersionCode()
        val androidId = deviceIdHelper.getAndroidId()
        // Consent is read at this moment and read again below for the advertising ID. The raw
        // androidId is fetched even when it is then discarded.
        val androidIdIfAllowed = if (PrivacySettingsProvider.isUserConsentApproved) androidId else null
        // If advertisingInfo is null, both the ad ID and limitAdTracking become null.
        // limitAdTracking and the app set values are not gated by consent.
        val googleAdId = googleServicesHelper.advertisingInfo?.id
        val googleAdIdIfAllowed = if (PrivacySettingsProvider.isUserConsentApproved) googleAdId else null
        val limitAdTracking = googleServicesHelper.advertisingInfo?.isLimitAdTrackingEnabled
        val appSetId = googleServicesHelper.applicationSetInfo?.id
        val appSetScope = googleServicesHelper.applicationSetInfo?.scope
        val deviceLanguage = deviceInfoHelper.getDeviceLanguage()
        val deviceBrand = deviceInfoHelper.getDeviceBrand()
        val deviceModel = deviceInfoHelper.getDeviceModel()
        val versionCode = deviceInfoHelper.getOSVersionCode()
        val deviceManufacturer = deviceInfoHelper.getDeviceManufacturer()
        val cpuAbi = deviceInfoHelper.getCpuAbi()
        val deviceBoard = deviceInfoHelper.getDeviceBoard()
        val deviceProduct = deviceInfoHelper.getDeviceProductName()
        val designName = deviceInfoHelper.getDeviceDesignName()
        val displayName = deviceInfoHelper.getDeviceDisplayName()
        val screenDensity = deviceInfoHelper.getScreenDensity()
        // getScreenSize() is called once per axis: y gives the height and x gives the width.
        val screenHeight = deviceInfoHelper.getScreenSize().y
        val screenWidth = deviceInfoHelper.getScreenSize().x
        val screenLayoutSize = deviceInfoHelper.getScreenLayoutSize()
        val bootLoaderVersion = deviceInfoHelper.getBootloaderVersion()
        // If mobileServiceInfo is null, gmsVersion is left null.
        val gmsVersion = googleServicesHelper.mobileServiceInfo?.apkVersion

        // deviceOs is the constant "android", while developmentPlatform comes from
        // platform().name. faceBookAttributionId, amazonFireAdvertisingId,
        // amazonFireLimitAdTracking, imei and adjustId are passed as null, so under default null
        // handling the adapter leaves them out of the JSON.
        return DeviceInfoModel(
            deviceOs = "android",
            deviceOsVersion = versionCode,
            developmentPlatform = osName,
            androidId = androidIdIfAllowed,
            appSetId = appSetId,
            appSetScope = appSetScope,
            appVersionCode = appVersionCode,
            appVersionName = appVersionName,
            packageName = packageName,
            deviceBrand = deviceBrand,
            deviceModel = deviceModel,
            deviceLanguage = deviceLanguage,
            advertisingId = googleAdIdIfAllowed,
            limitAdTrackingEnabled = limitAdTracking,
            deviceManufacturer = deviceManufacturer,
            deviceBoard = deviceBoard,
            deviceProduct = deviceProduct,
            deviceDesignName = designName,
            deviceDisplayName = displayName,
            screenLayoutSize = screenLayoutSize,
            screenWidth = screenWidth,
            screenDensity = screenDensity,
            faceBookAttributionId = null,
            amazonFireAdvertisingId = null,
            amazonFireLimitAdTracking = null,
            bootloaderVersion = bootLoaderVersion,
            cpuAbi = cpuAbi,
            imei = null,
            adjustId = null,
            gmsVersion = gmsVersion,
            screenHeight = screenHeight,
        )
    }
}
