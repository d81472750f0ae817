/*
 * Describes when a drawn billboard item should fire: after a plain delay, at a given state of a
 * tagged element, or at a playback position of a tagged video. Each variant gets an id from
 * IdGenerator when built. Because id lives in the sealed base and not in a primary constructor,
 * data-class equals, hashCode, toString and copy ignore it, and copy draws a fresh id. The Moshi
 * adapters in this package read and write these variants.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis

sealed class TriggerTime {
  /**
   * Mutable so the JSON adapters can replace the generated id with one read from input after the
   * object is constructed.
   */
  var id = IdGenerator.generateId()

  @JsonClass(generateAdapter = true)
  data class Exact(
    @Json(name = "delay")
    val delay: Time = millis(0)
  ) : TriggerTime()

  @JsonClass(generateAdapter = true)
  data class ElementRelative(
    @Json(name = "elementTag")
    val elementTag: String,
    @Json(name = "state")
    val state: State,
    @Json(name = "delay")
    val delay: Time = millis(0)
  ) : TriggerTime() {
    enum class State {
      APPEAR, DISAPPEAR, CLICK
    }
  }

  @JsonClass(generateAdapter = true)
  data class VideoRelative(
    @Json(name = "videoTag")
    val videoTag: String,
    @Json(name = "position")
    val position: PlaybackPosition
  ) : TriggerTime() {
    /**
     * Besides Start and Complete, the objects FirstQuartile, Midpoint and ThirdQuartile below also
     * extend this sealed type, and they carry no delay.
     */
    sealed class PlaybackPosition {
      @JsonClass(generateAdapter = true)
      data class Start(
        @Json(name = "delay")
        val delay: Time = millis(0)
      ) : PlaybackPosition()

      @JsonClass(generateAdapter = true)
      data class Complete(
        @Json(name = "delay")
        val delay: Time = millis(0)
      ) : PlaybackPosition()
    }
  }
}

/** A quarter of the video played ("QUARTER"). */
object FirstQuartile : TriggerTime.VideoRelative.PlaybackPosition()

/** Half of the video played ("HALF"). */
object Midpoint : TriggerTime.VideoRelative.PlaybackPosition()

/** Three quarters of the video played ("THREE_QUARTER"). */
object ThirdQuartile : TriggerTime.VideoRelative.PlaybackPosition()
