package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.Player

/**
 * media3 player commands the billboard player checks before using them (ref).
 */
internal enum class PlayerCommand(val ref: Int) {
    PLAY_PAUSE(Player.COMMAND_PLAY_PAUSE),
    PREPARE(Player.COMMAND_PREPARE),
    SET_VIDEO_SURFACE(Player.COMMAND_SET_VIDEO_SURFACE),
    GET_TRACKS(Player.COMMAND_GET_TRACKS),
    GET_VOLUME(Player.COMMAND_GET_VOLUME),
    GET_DEVICE_VOLUME(Player.COMMAND_GET_DEVICE_VOLUME),
}
