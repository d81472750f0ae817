/*
 * Models one ad network's placement settings for each ad format as a closed set of six subclasses
 * of a sealed base. The base holds the network name, zone id, gap time and timeout shared by every
 * format. Each subclass supplies its own options, which default to the matching AdOptions value
 * when the JSON leaves options out. Native alone adds a nativeVideoOnly flag and narrows options
 * to AdOptions.Native.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.Time

sealed class RawAdNetworkAdConfig(
    @Json(name = "adNetwork") val adNetwork: String,
    @Json(name = "zoneId") val zoneId: String,
    @Json(name = "gapTime") val gapTime: Time,
    @Json(name = "timeout") val timeout: Time
) {
  /**
   * Abstract so that each subclass can declare options as a constructor parameter with its own
   * default and, for Native, a narrower type.
   */
  @Json(name = "options")
  abstract val options: AdOptions

  /** The ad network's name and the options, under the names the repository reads. */
  val name: String get() = adNetwork
  val settings: AdOptions get() = options

  @JsonClass(generateAdapter = true)
  class Banner(
      adNetwork: String,
      zoneId: String,
      gapTime: Time,
      timeout: Time,
      override val options: AdOptions = AdOptions.Banner
  ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)


  @JsonClass(generateAdapter = true)
  class Interstitial(
      adNetwork: String,
      zoneId: String,
      gapTime: Time,
      timeout: Time,
      override val options: AdOptions = AdOptions.Interstitial
  ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)


  @JsonClass(generateAdapter = true)
  class PreRoll(
      adNetwork: String,
      zoneId: String,
      gapTime: Time,
      timeout: Time,
      override val options: AdOptions = AdOptions.PreRoll
  ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)


  @JsonClass(generateAdapter = true)
  class Rewarded(
      adNetwork: String,
      zoneId: String,
      gapTime: Time,
      timeout: Time,
      override val options: AdOptions = AdOptions.Rewarded
  ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)


  @JsonClass(generateAdapter = true)
  class AppOpen(
      adNetwork: String,
      zoneId: String,
      gapTime: Time,
      timeout: Time,
      override val options: AdOptions = AdOptions.AppOpen
  ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)


  /**
   * Both extra parameters have defaults, so Native JSON without nativeVideoOnly or options gets
   * false and AdOptions.Native(false).
   */
  @JsonClass(generateAdapter = true)
  class Native(
      adNetwork: String,
      zoneId: String,
      gapTime: Time,
      timeout: Time,
      @Json(name = "nativeVideoOnly") val nativeVideoOnly:Boolean = false,
      override val options: AdOptions.Native = AdOptions.Native(false)
  ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)


}
