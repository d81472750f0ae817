package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Device and app details sent with the user id request. deviceOs, deviceOsVersion and
 * developmentPlatform are required; the rest may be null.
 */
@JsonClass(generateAdapter = true)
data class DeviceInfoModel(
    @Json(name = "deviceOs") val deviceOs: String,
    @Json(name = "deviceOsVersion") val deviceOsVersion: Int,
    @Json(name = "developmentPlatform") val developmentPlatform: String,
    @Json(name = "androidId") val androidId: String?,
    @Json(name = "appSetId") val appSetId: String?,
    @Json(name = "appSetScope") val appSetScope: Int?,
    @Json(name = "appVersionCode") val appVersionCode: Long?,
    @Json(name = "appVersionName") val appVersionName: String?,
    @Json(name = "packageName") val packageName: String?,
    @Json(name = "deviceBrand") val deviceBrand: String?,
    @Json(name = "deviceModel") val deviceModel: String?,
    @Json(name = "deviceLanguage") val deviceLanguage: String?,
    @Json(name = "advertisingId") val advertisingId: String?,
    @Json(name = "limitAdTrackingEnabled") val limitAdTrackingEnabled: Boolean?,
    @Json(name = "deviceManufacturer") val deviceManufacturer: String?,
    @Json(name = "deviceBoard") val deviceBoard: String?,
    @Json(name = "deviceProduct") val deviceProduct: String?,
    @Json(name = "deviceDesignName") val deviceDesignName: String?,
    @Json(name = "deviceDisplayName") val deviceDisplayName: String?,
    @Json(name = "screenLayoutSize") val screenLayoutSize: Int?,
    @Json(name = "screenWidth") val screenWidth: Int?,
    @Json(name = "screenHeight") val screenHeight: Int?,
    @Json(name = "screenDensity") val screenDensity: Int?,
    @Json(name = "faceBookAttributionId") val faceBookAttributionId: String?,
    @Json(name = "amazonFireAdvertisingId") val amazonFireAdvertisingId: String?,
    @Json(name = "amazonFireLimitAdTracking") val amazonFireLimitAdTracking: Int?,
    @Json(name = "bootloaderVersion") val bootloaderVersion: String?,
    @Json(name = "cpuAbi") val cpuAbi: String?,
    @Json(name = "imei") val imei: String?,
    @Json(name = "adjustId") val adjustId: String?,
    @Json(name = "gmsVersion") val gmsVersion: Long?,
)
