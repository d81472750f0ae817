/*
 * Wraps an ExoPlayer that has only a video renderer and an audio renderer, and connects it to a
 * set of VideoListeners and position triggers. PlayerListener is registered in init. It receives
 * player events, writes the shared state field and calls updateProgress. updateProgress then
 * starts, pauses or cancels a progress task in a lazily created PlaybackSession. The three
 * LifecycleState fields take their listeners at construction, and position messages complete them
 * once playback becomes ready. Callers check whether a command is available by invoking the
 * instance with a PlayerCommand.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import ir.tapsell.mediation.core.internal.development
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.now

internal class BillboardPlayer(
    val context: Context,
    val listeners: VideoListeners,
    triggers: ArrayList<PositionTrigger>
) {
    var volume: Float? = null
    /**
     * PlayerListener writes this on every play/pause or playback state change, and updateProgress
     * branches on the value just written.
     */
    var state = PlayerState.IDLE
    val playingLifecycle = LifecycleState()
    val pausedLifecycle = LifecycleState()
    val endedLifecycle = LifecycleState()
    /**
     * The renderers factory lambda captures this instance so that createRenderers can read its
     * context.
     */
    val exoPlayer = ExoPlayer.Builder(context)
        .setRenderersFactory { handler, videoListener, audioListener, output, metadataOutput ->
            createRenderers(
                this,
                handler,
                videoListener,
                audioListener,
                output,
                metadataOutput
            )
        }
        .setMediaSourceFactory(
            DefaultMediaSourceFactory(context)
        )
        .build().also {
            if (development()) {
                it.addAnalyticsListener(EventLogger())
            }
            // Caller-supplied triggers are scheduled once, at construction, before any media is
            // set.
            triggers.forEach { trigger -> scheduleTrigger(it, trigger) }
        }
    /**
     * Created on first access in updateProgress, so its id and ProgressScheduler exist only once
     * progress handling first runs. The same session then serves the player for its whole life.
     */
    private val session = lazy { PlaybackSession(exoPlayer, listeners) }


    init {
        // Routes every player event into this wrapper's state, its listener lists and its progress
        // updates.
        exoPlayer.addListener(PlayerListener(this))

        // Each lifecycle registers its listeners through wait. PlayerListener calls complete() on
        // playingLifecycle at a quarter of the duration, on pausedLifecycle at half and on
        // endedLifecycle at three quarters.
        playingLifecycle.apply {
            listeners.quarter.forEach {
                wait(it)
            }
        }
        pausedLifecycle.apply {
            listeners.half.forEach {
                wait(it)
            }
        }
        endedLifecycle.apply {
            listeners.threeQuarter.forEach {
                wait(it)
            }
        }

    }

    /**
     * Returns whether the ExoPlayer currently allows the command, looked up by its ref. For
     * example, the view calls player(PlayerCommand.SET_VIDEO_SURFACE) before attaching a surface.
     */
    operator fun invoke(command: PlayerCommand): Boolean {
        return exoPlayer.isCommandAvailable(command.ref)
    }

    companion object {
        fun createRenderers(
            player: BillboardPlayer,
            handler: Handler,
            videoRendererEventListener: VideoRendererEventListener,
            audioRendererEventListener: AudioRendererEventListener,
            textRendererOutput: TextOutput,
            metadataRendererOutput: MetadataOutput
        ): Array<Renderer> {
            // Only a video renderer and an audio renderer are created. The text and metadata
            // outputs are accepted but passed to no renderer, so subtitles and metadata are not
            // rendered.
            return arrayOf(
                MediaCodecVideoRenderer(
                    /* context */ player.context,
                    MediaCodecSelector.DEFAULT,
                    /* allowedJoiningTimeMs */ 0,
                    handler,
                    videoRendererEventListener,
                    /* maxDroppedFramesToNotify */ 0
                ),
                MediaCodecAudioRenderer(
                    player.context,
                    MediaCodecSelector.DEFAULT,
                    handler,
                    audioRendererEventListener
                )
            )
        }

        fun scheduleTrigger(player: ExoPlayer, trigger: PositionTrigger) {
            // Sends a player message that runs the callback on the main thread when playback
            // reaches the trigger position. setDeleteAfterDelivery(false) keeps the message after
            // it fires, so it fires again if playback passes that position again, for example
            // after seeking back.
            player.createMessage { _, _ ->
                trigger.callback()
            }.setLooper(Looper.getMainLooper())
                .setPosition(trigger.position.toMillis())
                .setDeleteAfterDelivery(false)
                .send()
        }

        fun updateProgress(player: BillboardPlayer) {
            when (player.state) {
                PlayerState.READY_PLAYING -> {
                    with(player.session.value) {
                        // Asks the session's scheduler to schedule the progress task under the
                        // session id, passing a 500 ms value along with the player and listeners.
                        progressScheduler.schedule(id, millis(500), this.player, listeners)
                    }
                }

                PlayerState.READY_PAUSED -> {
                    with(player.session.value) {
                        // Keep the remaining time of the stopped task so it can be resumed later
                        val scheduledTask = progressScheduler.tasks.remove(id)
                        if (scheduledTask != null) {
                            // Removing the task from the executor stops its pending run. Because
                            // it was first removed from tasks, a second pause finds nothing and
                            // stores no duplicate.
                            progressScheduler.executor.remove(scheduledTask.todo)
                            // The remaining time is the original due time minus now. With
                            // triggerTime 10,000, delay 500 and now 10,200, the paused task keeps
                            // 300 ms.
                            progressScheduler.pausedTasks.put(
                                id,
                                PausedTask(
                                    scheduledTask.todo,
                                    scheduledTask.triggerTime.plus(scheduledTask.delay).minus(now())
                                )
                            )
                        }
                    }
                }

                PlayerState.ENDED -> {
                    with(player.session.value) {
                        // At the end, the task is cancelled without a paused copy being saved, so
                        // nothing remains to resume.
                        val scheduledTask = progressScheduler.tasks.remove(id)
                        if (scheduledTask != null) {
                            progressScheduler.executor.remove(scheduledTask.todo)
                        }
                    }
                }

                else -> {
                    // Any other state, such as IDLE or plain READY, only logs a warning.
                    Tlog.warn(
                        LogTags.BILLBOARD,
                        LogTags.PLAYER,
                        "update progress state called with an invalid state",
                        "State" to player.state.name
                    )
                }
            }
        }
    }
}
