/*
 * A sealed set of per-format ad options, where only Native carries data: autoPlay, which defaults
 * to false.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonClass

sealed interface AdOptions {

  object Banner : AdOptions

  @JsonClass(generateAdapter = true)
  data class Native(
    val autoPlay: Boolean = false
  ) : AdOptions

  object Interstitial : AdOptions

  object Rewarded : AdOptions

  object AppOpen : AdOptions

  object PreRoll : AdOptions
}
