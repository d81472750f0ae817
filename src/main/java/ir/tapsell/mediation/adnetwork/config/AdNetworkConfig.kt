/*
 * Holds one ad network's settings as read from JSON by a generated Moshi adapter. The name and
 * appKey fields are required, while appId falls back to null and timeout to one minute when
 * absent.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.minutes

@JsonClass(generateAdapter = true)
data class AdNetworkConfig(
    @Json(name = "name") val name: AdNetwork.Name,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Time = minutes(1L),
) {
    /** Secondary: the config as the enabled networks fetcher names its parts. */
    constructor(appKey: String, appId: String?, name: AdNetwork.Name, timeout: Time) : this(name, appKey, appId, timeout)
}
