/*
 * Describes an ad response as a list of pages, each with elements, a background colour and timing,
 * plus rewardPages strings and optional callbacks. The adapters reproduce the Kotlin defaults here
 * by hand when a key is absent: null callbacks, TriggerTime.Exact() for completeTime, and no
 * pauseLayout.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdResponseModel(
  @Json(name = "suggestionId") val id: String,
  val pages: List<PageModel>,
  val rewardPages: List<String>,
  val callbacks: List<Callback>? = null
) {
  @JsonClass(generateAdapter = true)
  data class PageModel(
    val tag: String,
    val elements: List<ElementModel>,
    val backgroundColor: Color.Jsonized,
    val dismissTime: TriggerTime?,
    val completeTime: TriggerTime = TriggerTime.Exact(),
    val pauseLayout: PauseLayout? = null,
  ) {
    /**
     * An extra layout with its own lists of appear and dismiss triggers, a window dim level and
     * its own elements.
     */
    @JsonClass(generateAdapter = true)
    data class PauseLayout(
      val appearTime: List<TriggerTime>,
      val dismissTime: List<TriggerTime>,
      val windowDimLevel: Float,
      val elements: List<ElementModel>
    )
  }
}
