/*
 * Describes one ad network's JSON config, reading the appKey and appId keys into key and id and
 * exposing them again through getters.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.minutes

/**
 * An absent appId becomes null and an absent timeout becomes one minute.
 */
@JsonClass(generateAdapter = true)
data class RawAdNetworkConfig(
    @Json(name = "name") val name: String,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Time = minutes(1L)
) {
    val appKey: String get() = key
    val appId: String? get() = id
}
