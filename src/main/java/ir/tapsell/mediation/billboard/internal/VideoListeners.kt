/*
 * Groups player event callbacks into one mutable ArrayList per event kind, so several listeners
 * can register for the same event. Most lists take no argument; the size, state, progress and
 * exception lists receive the event's value.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.VideoSize
import ir.tapsell.mediation.billboard.utils.media.Player

/**
 * As a data class, copy() shares these same list instances instead of cloning them.
 */
internal data class VideoListeners(val videoSize: ArrayList<(VideoSize) -> Unit>,
                          val firstFrameRender: ArrayList<() -> Unit>,
                          val quarter: ArrayList<() -> Unit>,
                          val half: ArrayList<() -> Unit>,
                          val threeQuarter: ArrayList<() -> Unit>,
                          val completion: ArrayList<() -> Unit>,
                          val stateChange: ArrayList<(PlayerState) -> Unit>,
                          val progressChange: ArrayList<(CountdownTimer) -> Unit>,
                          val exception: ArrayList<(Player.PlaybackException) -> Unit>)
