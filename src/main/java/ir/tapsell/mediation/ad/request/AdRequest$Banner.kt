package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType

/**
 * The type is always BANNER, and the size travels with the request.
 */
class `AdRequest$Banner`(zoneId: String, val bannerSize: BannerSize) : AdRequest(
    type = AdType.BANNER,
    zoneId = zoneId
)
