/*
 * Holds the fixed facts of one ad request, with three read-only aliases for its fields.
 */
package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.utils.NetworkType

data class RequestStaticInfo(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfallId: String,
    val connectionType: NetworkType,
    val sdkConfigId: String,
) {
    /**
     * These aliases return the same values: metadata is the connection type, not a separate value.
     */
    val requestId: String get() = id
    val adType: AdType get() = type
    val metadata: NetworkType get() = connectionType
}
