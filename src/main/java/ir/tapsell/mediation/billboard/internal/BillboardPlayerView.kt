/*
 * Shows a BillboardPlayer's video in a SurfaceView inside an aspect-ratio frame, with a shutter
 * view covering the content until the first frame. Assigning player detaches the old player's
 * surface and callbacks, then attaches the new player's. From then on, the firstFrameRender and
 * videoSize callbacks drive shutterAction and updateAspectRatio. updateShutter only ever shows the
 * shutter, and shutterAction is what hides it or brings the content in front of it.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import ir.tapsell.mediation.billboard.BillboardResources as R
import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout

/**
 * A view for displaying video from a [BillboardPlayer].
 */
internal class BillboardPlayerView(context: Context) : FrameLayout(context) {

    /**
     * Must be set on the main thread, with a player whose application looper is the main looper.
     * Both Assertions checks throw otherwise.
     */
    var player: BillboardPlayer? = null
        set(playerload) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
            Assertions.checkArgument(
                playerload == null || playerload.exoPlayer.applicationLooper == Looper.getMainLooper()
            )
            // Reassigning the same player does nothing, so its callbacks are never registered
            // twice.
            if (field == playerload) {
                return
            }
            // The old player's callbacks are removed by passing the same lambda instances that
            // were added, which is why shutterAction and videoSizeAction are kept as fields.
            if (field != null) {
                field!!.listeners.firstFrameRender.remove(shutterAction)
                field!!.listeners.videoSize.remove(videoSizeAction)
                if (field!!(PlayerCommand.SET_VIDEO_SURFACE)) {
                    field!!.exoPlayer.clearVideoSurfaceView(surfaceView)
                }
            }
            field = playerload
            // Runs after field is updated so the shutter check sees the new player. With null, it
            // leaves the shutter unchanged.
            updateShutter()
            if (playerload != null) {
                if (playerload(PlayerCommand.SET_VIDEO_SURFACE)) {
                    playerload.exoPlayer.setVideoSurfaceView(surfaceView)
                    // The aspect ratio is set at once from the player's current video size. Later
                    // changes arrive through videoSizeAction.
                    updateAspectRatio()
                }
                playerload.listeners.firstFrameRender.add(shutterAction)
                playerload.listeners.videoSize.add(videoSizeAction)
            }
        }


    private val aspectRatioFrame: AspectRatioFrameLayout
    private val surfaceView: SurfaceView
    private val shutterView: View


    /**
     * Whether the shutter stays hidden when the player has tracks but no selected video track.
     */
    var keepContentOnPlayerReset: Boolean = false
        get() = field
        set(keepContentOnPlayerReset) {
            // Only a real change calls updateShutter. Setting this to true never hides a shutter
            // that is already visible, because updateShutter only shows it.
            if (field != keepContentOnPlayerReset) {
                field = keepContentOnPlayerReset
                updateShutter()
            }
        }


    /**
     * Whether the shutter view is kept instead of hidden when the player renders its first frame.
     */
    var keepShutterOnVideoRender: Boolean = false


    /**
     * Runs on the first rendered frame. It either hides the shutter or, with
     * keepShutterOnVideoRender, raises the content frame above its siblings so the video covers
     * the shutter.
     */
    private val shutterAction: () -> Unit = {
        if (keepShutterOnVideoRender)
            aspectRatioFrame.bringToFront()
        else
            shutterView.visibility = INVISIBLE
    }

    private val videoSizeAction: (VideoSize) -> Unit = {
        updateAspectRatio()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.player_view, this)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        isClickable = true
        keepScreenOn = true
        // The inflated layout must contain both ids, and a missing view fails here with a
        // NullPointerException.
        aspectRatioFrame = findViewById<AspectRatioFrameLayout>(R.id.billboard_player_content_frame)!!
        aspectRatioFrame.resizeMode = ResizeMode.FIT

        // Video surface.
        surfaceView = SurfaceView(context).apply {
            // setOnClickListener makes a view clickable, so clickable is reset to false right
            // after it.
            setOnClickListener(::onSurfaceClick)
            isClickable = false
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        }
        // Index 0 places the surface beneath any other children of the content frame.
        aspectRatioFrame.addView(surfaceView, 0)
        shutterView = findViewById<View>(R.id.billboard_player_shutter)!!
    }

    fun setAspectRatioListener(listener: AspectRatioListener?) {
        aspectRatioFrame.setAspectRatioListener(listener)
    }

    /**
     * Sets whether the currently displayed video frame is scaled to fit/crop.
     *
     * @param mode The [ResizeMode].
     */
    fun setResizeMode(mode: ResizeMode) {
        aspectRatioFrame.resizeMode = mode
    }

    /**
     * Sets the background color of the shutter view.
     *
     * @param color The background color.
     */
    fun setShutterBackgroundColor(color: Int) {
        shutterView.setBackgroundColor(color)
    }

    fun updateShutter() {
        // The shutter is shown only when the player allows GET_TRACKS, has tracks, has no selected
        // video track, and keepContentOnPlayerReset is false. An audio-only stream, for example,
        // shows it. No branch here hides it.
        if (player != null
            && player!!(PlayerCommand.GET_TRACKS)
            && !player!!.exoPlayer.currentTracks.isEmpty && !keepContentOnPlayerReset
            && !player!!.exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)
        ) {
            shutterView.visibility = VISIBLE
        }
    }

    private fun updateAspectRatio() {
        // With no player, VideoSize.UNKNOWN has zero width and height, which gives 0f. A 1920×1080
        // video with pixel ratio 1 gives about 1.778. A 1440×1080 video with pixel ratio 4/3 gives
        // the same.
        val videoSize = if (player != null) player!!.exoPlayer.videoSize else VideoSize.UNKNOWN
        val width = videoSize.width
        val height = videoSize.height
        val videoAspectRatio =
            if (height == 0 || width == 0) 0f else width * videoSize.pixelWidthHeightRatio / height
        aspectRatioFrame.aspectRatio = videoAspectRatio
    }

    companion object {
        private fun onSurfaceClick(view: View?) {

        }
    }
}
