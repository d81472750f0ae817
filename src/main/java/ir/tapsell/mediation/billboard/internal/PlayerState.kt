package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.Player

/**
 * State of a BillboardPlayer. The first four mirror media3's playback states (ref); READY_PLAYING
 * and READY_PAUSED tell a ready player's play-when-ready apart and have no media3 state.
 */
internal enum class PlayerState(val ref: Int?) {
    IDLE(Player.STATE_IDLE),
    BUFFERING(Player.STATE_BUFFERING),
    READY(Player.STATE_READY),
    ENDED(Player.STATE_ENDED),
    READY_PLAYING(null),
    READY_PAUSED(null),
}
