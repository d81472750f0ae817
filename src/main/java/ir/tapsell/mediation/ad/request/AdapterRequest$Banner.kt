package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * Like the app-open form but typed BANNER, and it carries the banner size.
 */
class `AdapterRequest$Banner`(
    mediationRequestIds: MutableList<String>,
    zoneId: String,
    val bannerSize: BannerSize
) : AdapterRequest(
    mediationRequestIds = mediationRequestIds,
    type = AdType.BANNER,
    zoneId = zoneId
)
