package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.core.utils.common.Time

/**
 * Placement settings read from JSON. The four base fields use the same keys in every format, and
 * each subclass supplies its own options field.
 */
sealed class AdNetworkAdConfig(
    @Json(name = "adNetwork") val adNetwork: AdNetwork.Name,
    @Json(name = "zoneId") val zoneId: String,
    @Json(name = "gapTime") val gapTime: Time,
    @Json(name = "timeout") val timeout: Time,
) {
    abstract @Json(name = "options") val options: AdOptions

    /** The ad network, as the engine names it. */
    val network: AdNetwork.Name get() = adNetwork

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
    {
        /** Secondary: the config as the repository builds it from the server's raw config. */
        constructor(settings: AdOptions, name: AdNetwork.Name, zoneId: String, gapTime: Time, timeout: Time) :
            this(name, zoneId, gapTime, timeout, settings)
    }

    /**
     * nativeVideoOnly falls back to false when the key is absent. options must be the Native
     * variant, unlike the other formats.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "nativeVideoOnly") val nativeVideoOnly: Boolean = false,
        override val options: AdOptions.Native,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
    {
        /** Secondary: the config as the repository builds it from the server's raw config. */
        constructor(settings: AdOptions, name: AdNetwork.Name, zoneId: String, gapTime: Time, timeout: Time, options: AdOptions.Native) :
            this(name, zoneId, gapTime, timeout, options = options)
    }

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
    {
        /** Secondary: the config as the repository builds it from the server's raw config. */
        constructor(settings: AdOptions, name: AdNetwork.Name, zoneId: String, gapTime: Time, timeout: Time) :
            this(name, zoneId, gapTime, timeout, settings)
    }

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
    {
        /** Secondary: the config as the repository builds it from the server's raw config. */
        constructor(settings: AdOptions, name: AdNetwork.Name, zoneId: String, gapTime: Time, timeout: Time) :
            this(name, zoneId, gapTime, timeout, settings)
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
    {
        /** Secondary: the config as the repository builds it from the server's raw config. */
        constructor(settings: AdOptions, name: AdNetwork.Name, zoneId: String, gapTime: Time, timeout: Time) :
            this(name, zoneId, gapTime, timeout, settings)
    }

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
    {
        /** Secondary: the config as the repository builds it from the server's raw config. */
        constructor(settings: AdOptions, name: AdNetwork.Name, zoneId: String, gapTime: Time, timeout: Time) :
            this(name, zoneId, gapTime, timeout, settings)
    }
}
