/*
 * Translates Media3 player events into BillboardPlayer state changes, listener callbacks and
 * progress updates. Play/pause changes set READY_PLAYING or READY_PAUSED. Playback state changes
 * map the raw int to a PlayerState, schedule the quarter, half and three-quarter triggers when
 * ready, and release the player on end.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.utils.common.millis

internal class PlayerListener(private val player: BillboardPlayer) : Player.Listener {
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Play/pause is recorded even before READY. Listeners see the new state before
        // updateProgress acts on it.
        player.state = if (playWhenReady) PlayerState.READY_PLAYING else PlayerState.READY_PAUSED
        player.listeners.stateChange.forEach { it(player.state) }
        BillboardPlayer.updateProgress(player)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // An int with no matching PlayerState ref throws a TapsellException instead of being
        // ignored.
        val state = PlayerState.entries.find { it.ref == playbackState }?:throw TapsellException("Invalid player playback state reference was received: $playbackState")

        if(state == PlayerState.READY){
            // For example, a duration of 20,000 ms places the triggers at 5,000, 10,000 and 15,000
            // ms.
            val duration = player.exoPlayer.duration
            with(player.exoPlayer){
                BillboardPlayer.scheduleTrigger(this, PositionTrigger(millis(duration / 4)) {
                    player.playingLifecycle.complete()
                })
                BillboardPlayer.scheduleTrigger(this, PositionTrigger(millis(duration / 2)) {
                    player.pausedLifecycle.complete()
                })
                BillboardPlayer.scheduleTrigger(this, PositionTrigger(millis(duration * 3 / 4)) {
                    player.endedLifecycle.complete()
                })
            }
        }

        // A READY report would otherwise overwrite the more specific READY_PLAYING or
        // READY_PAUSED. That state is kept and only progress is updated.
        if(state == PlayerState.READY && (player.state == PlayerState.READY_PAUSED || player.state == PlayerState.READY_PLAYING)) {
            BillboardPlayer.updateProgress(player)
            return
        }

        player.state = state
        player.listeners.stateChange.forEach { it(player.state) }
        if(player.state == PlayerState.ENDED){
            player.listeners.completion.forEach { it() }
            // Completion listeners run before release, while the player can still be queried.
            player.exoPlayer.release()
        }
        // With ENDED, this cancels the progress task. With other states, such as IDLE, it reaches
        // updateProgress's warning branch.
        BillboardPlayer.updateProgress(player)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Each exception listener receives the Media3 error wrapped in the billboard's own
        // PlaybackException type.
        player.listeners.exception.forEach {
            it(
                ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException(
                    error
                )
            )
        }
    }

    override fun onRenderedFirstFrame() {
        player.listeners.firstFrameRender.forEach { it() }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        player.listeners.videoSize.forEach { it(videoSize) }
    }
}
