/*
 * Video billboard element whose construction wires shared singletons and whose view methods drive
 * a BillboardPlayer. The init block fills three process-wide providers (tracker, relay registry,
 * state store) on first use, all built on the one AdStateNotifier in AdActionsHolder, then queues
 * this ad into the store and registers a volume action under adId. createView must run before the
 * playback methods: player is read from the created view, so until then appear reports a failure
 * and the other playback methods do nothing. pause and resume flip playWhenReady only from a
 * matching ready state.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.LifecycleState

/**
 * Billboard element that plays the video at url in a BillboardPlayerView. Constructing one stores it
 * in the shared state store and registers it with the relay registry under adId.
 */
internal class VideoBillboardAd(
    tag: String,
    adId: String,
    position: Position,
    appearTime: TriggerTime,
    visibility: Visibility,
    hideTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    override val size: MediaSize,
    private val url: String,
    private val placeholder: Placeholder?,
    private val shutterBackgroundColor: Int,
    private val keepShutterOnVideoRender: Boolean,
    private val keepContentOnReset: Boolean
) : AdElement(
    ElementType.Video,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    appearAnimations
) {
    /**
     * Completed at the end of createView, after the player and view settings are in place.
     */
    val lifecycle = LifecycleState()
    /**
     * Both lateinit fields are assigned in init from their providers, so they are set before any
     * other member runs.
     */
    lateinit var stateTracker: AdStateTracker
    lateinit var mutationNotifier: AdRelayRegistry

    init {
        // Dependencies are expected to come from the billboard component.
        component as BillboardComponent
        // Each provider is filled only while its instance is null, and every branch reuses
        // AdActionsHolder.instance, so the tracker, registry and store all share one
        // AdStateNotifier, created here only if none exists yet.
        if (AdStateTrackerProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            val adStateNotifier = AdActionsHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            AdStateTrackerProvider.instance = AdStateTracker(adStateNotifier)
        }
        this.stateTracker = AdStateTrackerProvider.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        if (AdRelayRegistryProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            val adStateNotifier = AdActionsHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            AdRelayRegistryProvider.instance = AdRelayRegistry(adStateNotifier)
        }
        this.mutationNotifier = AdRelayRegistryProvider.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        component as BillboardComponent
        if (AdStateStoreProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            val adStateNotifier = AdActionsHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // The store subscribes to this notifier's destroyRelay, so destroy events for an adId
            // drop its stored list.
            AdStateStoreProvider.instance = AdStateStoreHolder(adStateNotifier)
        }
        val store = AdStateStoreProvider.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        // Run through uiExecutor rather than inline, so the entry appears in states when that
        // executor runs StateRefreshAction, not during construction.
        uiExecutor(StateRefreshAction(store, this))
        // Mute toggles relayed for this adId mute or restore this video.
        mutationNotifier.addAction(
            adId,
            VolumeRestoreAction(this)
        )
    }

    override fun createView(context: Context): View {
        val view = BillboardPlayerView(context)

        // First frames and playback errors reach this element; progress goes to the bus so
        // countdown buttons and progress bars of the ad can follow it. Position listeners are
        // added later by video-relative triggers.
        view.player = BillboardPlayer(
            context,
            VideoListeners(
                videoSize = arrayListOf(),
                firstFrameRender = arrayListOf(),
                quarter = arrayListOf(),
                half = arrayListOf(),
                threeQuarter = arrayListOf(),
                completion = arrayListOf(),
                stateChange = arrayListOf(),
                progressChange = arrayListOf(VideoProgressHandler(this)),
                exception = arrayListOf(PlaybackErrorAction(this)),
            ),
            arrayListOf()
        )

        // Reset and shutter options from the constructor are copied onto the view before any
        // placeholder is applied.
        view.keepContentOnPlayerReset = keepContentOnReset
        view.keepShutterOnVideoRender = keepShutterOnVideoRender
        view.setShutterBackgroundColor(shutterBackgroundColor)

        if (placeholder != null) {
            view.applyPlaceholder(placeholder)
        }

        lifecycle.complete()
        return view
    }

    /**
     * release frees the ExoPlayer for good, while hide below only stops it so it can be prepared
     * again; both do nothing when player is null.
     */
    override fun release() {
        player?.exoPlayer?.release()
    }

    override fun hide() {
        player?.exoPlayer?.stop()
    }


    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        with(view as? BillboardPlayerView) {
            // Resize mode follows the current orientation: landscape uses size.landscape, anything
            // else size.portrait; nothing happens if view is not a BillboardPlayerView.
            this?.setResizeMode(if (context.isLandscape) size.landscape.resizeMode
            else size.portrait.resizeMode)
        }
    }

    /**
     * Pauses only from READY_PLAYING with PLAY_PAUSE available; for example, called in
     * READY_PAUSED it logs a warning and leaves playWhenReady unchanged. A null player means no
     * effect.
     */
    override fun pause() {
        player?.let { player ->
            val state = player.state
            if (state != PlayerState.READY_PLAYING) {
                Tlog.warn(
                    LogTags.BILLBOARD,
                    LogTags.PLAYER,
                    "Pause method was called with an invalid state",
                    "State" to state.name
                )
                return
            }
            val command = PlayerCommand.PLAY_PAUSE
            // player(command) reports whether the command is currently available; false stops here
            // with an error log.
            if (!player(command)) {
                Tlog.error(
                    LogTags.BILLBOARD,
                    LogTags.PLAYER,
                    "Pause method was called with an invalid state; command $command not available.",
                    "State" to player.state.name
                )
                return
            }
            player.exoPlayer.playWhenReady = false
        }
    }

    /**
     * Mirror of pause: only READY_PAUSED with PLAY_PAUSE available sets playWhenReady back to
     * true; other states just log.
     */
    override fun resume() {
        player?.let { player ->
            val state = player.state
            if (state != PlayerState.READY_PAUSED) {
                Tlog.warn(
                    LogTags.BILLBOARD,
                    LogTags.PLAYER,
                    "Resume method was called with an invalid state",
                    "State" to state.name
                )
                return
            }
            val command = PlayerCommand.PLAY_PAUSE
            if (!player(command)) {
                Tlog.error(
                    LogTags.BILLBOARD,
                    LogTags.PLAYER,
                    "Resume method was called with an invalid state; command $command not available.",
                    "State" to player.state.name
                )
                return
            }
            player.exoPlayer.playWhenReady = true
        }
    }

    /**
     * Loads url and starts playback, but onAppeared and the appear animation run whenever a player
     * exists, even if PREPARE or PLAY_PAUSE was refused and only logged.
     */
    override fun appear(context: Context, onAppeared: AppearedAction) {
        val appeared = player?.run {
            val command = PlayerCommand.PREPARE
            if (!this(command)) {
                Tlog.error(
                    LogTags.BILLBOARD,
                    LogTags.PLAYER,
                    "Play method was called with an invalid state; command $command not available.",
                    "State" to state.name
                )
            } else {
                // The media item is set before prepare so that prepare loads this url.
                exoPlayer.setMediaItem(MediaItem.fromUri(this@VideoBillboardAd.url))
                exoPlayer.prepare()
                val command2 = PlayerCommand.PLAY_PAUSE
                if (!this(command2)) {
                    Tlog.error(
                        LogTags.BILLBOARD,
                        LogTags.PLAYER,
                        "Play method was called with an invalid state; command $command2 not available.",
                        "State" to state.name
                    )
                } else {
                    exoPlayer.play()
                }
            }
            onAppeared.invoke()
            this@VideoBillboardAd.view?.let {
                it.animateView(this@VideoBillboardAd.animation)
                // The block ends in Unit, so appeared is non-null whenever the view exists.
                Unit
            }
        }
        // player comes from view, so appeared is null only when player is null, for example while
        // no BillboardPlayerView is the view; that case reports a show failure instead.
        if (appeared == null) {
            onShowFailure(TapsellException("Player not created on appear call."))
        }
    }

    /**
     * Read from the current view on every access; null before createView or when view is not a
     * BillboardPlayerView.
     */
    val player: BillboardPlayer?
        get() = (view as? BillboardPlayerView)?.player
}
