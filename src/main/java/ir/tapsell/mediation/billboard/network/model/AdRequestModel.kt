/*
 * Holds an ad request body that pairs the request with an app id and device details for Moshi
 * serialization.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdRequestModel(
  val request: AdRequest,
  val appId: String,
  val deviceInfo: DeviceInfoModel,
)
