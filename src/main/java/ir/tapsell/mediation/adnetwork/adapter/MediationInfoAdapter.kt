/*
 * Turns a mediation source string into a display name for a known ad network, or passes it back
 * unchanged when it is not recognised.
 */
package ir.tapsell.mediation.adnetwork.adapter

class MediationInfoAdapter {
    /**
     * Each check is a whole-string match that ignores case, not a prefix match: "AdMob" yields
     * "Admob", but "ironsource" does not equal "iron" and is returned as given.
     */
    fun resolveAdNetworkName(source: String) = when {
        source.equals(FYBER_INDICATOR, true) -> "Fyber"
        source.equals(UNITY_ADS_INDICATOR, true) -> "UnityAds"
        source.equals(ADMOB_INDICATOR, true) -> "Admob"
        source.equals(CHARTBOOST_INDICATOR, true) -> "Chartboost"
        source.equals(APPLOVIN_INDICATOR, true) -> "Applovin"
        source.equals(FACEBOOK_INDICATOR, true) -> "Facebook"
        source.equals(IRON_SOURCE_INDICATOR, true) -> "IronSource"
        source.equals(LIFTOFF_INDICATOR, true) -> "Liftoff"
        source.equals(YANDEX_INDICATOR, true) -> "Yandex"
        else -> source
    }

    private companion object {
        const val FYBER_INDICATOR = "fyber"
        const val UNITY_ADS_INDICATOR = "unity"
        const val ADMOB_INDICATOR = "admob"
        const val CHARTBOOST_INDICATOR = "chartboost"
        const val APPLOVIN_INDICATOR = "applovin"
        const val FACEBOOK_INDICATOR = "facebook"
        const val IRON_SOURCE_INDICATOR = "iron"
        const val LIFTOFF_INDICATOR = "liftoff"
        const val YANDEX_INDICATOR = "yandex"
    }
}
