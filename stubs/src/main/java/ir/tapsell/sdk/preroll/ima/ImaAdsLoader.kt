// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): a media3 AdsLoader for one
// pre-roll ad group, on the real Google IMA library. IMA loads the VAST tag of the media item's ads
// configuration and tells which ad media to play; the ad plays on the app's player through media3's
// AdsMediaSource. IMA's events and errors go to the listeners the TapsellPrerollAd was built with.
package ir.tapsell.sdk.preroll.ima

import android.content.Context
import android.view.ViewGroup
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.io.IOException
import com.google.ads.interactivemedia.v3.api.AdsLoader as ImaLoader

class ImaAdsLoader internal constructor(
    private val context: Context,
    private val adContainer: ViewGroup?,
    private val companionContainer: ViewGroup?,
    private val adEventListeners: List<AdEvent.AdEventListener>,
    private val adErrorListeners: List<AdErrorEvent.AdErrorListener>,
) : AdsLoader {
    private val sdkFactory = ImaSdkFactory.getInstance()
    private var player: Player? = null
    private var imaLoader: ImaLoader? = null
    private var adsManager: AdsManager? = null
    private var eventListener: AdsLoader.EventListener? = null
    private var adPlaybackState = AdPlaybackState.NONE
    private var adMediaInfo: AdMediaInfo? = null
    private val adCallbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()

    private val playerListener = object : Player.Listener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // The ad has played to its end when the player leaves the ad group for the content.
            if (oldPosition.adGroupIndex != C.INDEX_UNSET && newPosition.adGroupIndex == C.INDEX_UNSET) {
                adMediaInfo?.let { info -> adCallbacks.toList().forEach { it.onEnded(info) } }
                finishAdGroup(played = true)
            }
        }
    }

    private val videoAdPlayer = object : VideoAdPlayer {
        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            adCallbacks += callback
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            adCallbacks -= callback
        }

        // Every ad goes into ad group 0 as its only ad, whatever the pod info says. The media3 IMA
        // extension's loader instead uses the pod's index and the ad's position to choose the
        // group and slot.
        override fun loadAd(info: AdMediaInfo, podInfo: AdPodInfo) {
            adMediaInfo = info
            publish(adPlaybackState.withAdCount(0, 1).withAvailableAdMediaItem(0, 0, MediaItem.fromUri(info.url)))
        }

        override fun playAd(info: AdMediaInfo) = adCallbacks.toList().forEach { it.onPlay(info) }

        override fun pauseAd(info: AdMediaInfo) = adCallbacks.toList().forEach { it.onPause(info) }

        override fun stopAd(info: AdMediaInfo) = finishAdGroup(played = true)

        override fun release() = Unit

        override fun getAdProgress(): VideoProgressUpdate = player
            ?.takeIf { it.isPlayingAd && it.duration != C.TIME_UNSET }
            ?.let { VideoProgressUpdate(it.currentPosition, it.duration) }
            ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY

        override fun getVolume(): Int = ((player?.volume ?: 1f) * 100).toInt()
    }

    override fun setPlayer(player: Player?) {
        this.player?.removeListener(playerListener)
        this.player = player
        player?.addListener(playerListener)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        this.eventListener = eventListener
        if (adPlaybackState != AdPlaybackState.NONE) {
            eventListener.onAdPlaybackState(adPlaybackState)
            return
        }
        // One ad group, before the content.
        publish(AdPlaybackState(adsId, 0L))
        val displayContainer = ImaSdkFactory.createAdDisplayContainer(
            adViewProvider.adViewGroup ?: adContainer, videoAdPlayer
        )
        companionContainer?.let { container ->
            displayContainer.setCompanionSlots(listOf(sdkFactory.createCompanionAdSlot().apply {
                setContainer(container)
                setSize(container.width, container.height)
            }))
        }
        val loader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), displayContainer)
        imaLoader = loader
        loader.addAdErrorListener { onAdError(it) }
        loader.addAdsLoadedListener { loaded ->
            adsManager = loaded.adsManager.also { manager ->
                manager.addAdEventListener { onAdEvent(it) }
                manager.addAdErrorListener { onAdError(it) }
                manager.init()
            }
        }
        loader.requestAds(sdkFactory.createAdsRequest().apply {
            adTagUrl = adTagDataSpec.uri.toString()
        })
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        adsManager?.pause()
        this.eventListener = null
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
        adMediaInfo?.let { info -> adCallbacks.toList().forEach { it.onLoaded(info) } }
    }

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException,
    ) {
        publish(adPlaybackState.withAdLoadError(adGroupIndex, adIndexInAdGroup))
        adMediaInfo?.let { info -> adCallbacks.toList().forEach { it.onError(info) } }
    }

    /** Ends the ad being shown and lets the content play. */
    fun destroyAd() {
        adsManager?.destroy()
        adsManager = null
        finishAdGroup(played = false)
    }

    override fun release() {
        destroyAd()
        imaLoader?.release()
        imaLoader = null
        setPlayer(null)
        eventListener = null
        adPlaybackState = AdPlaybackState.NONE
    }

    private fun onAdEvent(event: AdEvent) {
        adEventListeners.forEach { it.onAdEvent(event) }
        when (event.type) {
            AdEvent.AdEventType.LOADED -> adsManager?.start()
            AdEvent.AdEventType.CLICKED -> eventListener?.onAdClicked()
            AdEvent.AdEventType.TAPPED -> eventListener?.onAdTapped()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> finishAdGroup(played = adMediaInfo != null)
            else -> Unit
        }
    }

    private fun onAdError(event: AdErrorEvent) {
        adErrorListeners.forEach { it.onAdError(event) }
        finishAdGroup(played = false)
    }

    private fun finishAdGroup(played: Boolean) {
        if (adPlaybackState == AdPlaybackState.NONE || adPlaybackState.adGroupCount == 0) return
        val group = adPlaybackState.getAdGroup(0)
        if (!group.hasUnplayedAds() && group.count != C.LENGTH_UNSET) return
        adMediaInfo = null
        publish(if (played && group.count > 0) adPlaybackState.withPlayedAd(0, 0) else adPlaybackState.withSkippedAdGroup(0))
    }

    private fun publish(state: AdPlaybackState) {
        adPlaybackState = state
        eventListener?.onAdPlaybackState(state)
    }
}
