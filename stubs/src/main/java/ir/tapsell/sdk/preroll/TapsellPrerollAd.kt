// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): a pre-roll ad played through
// Google IMA (the real library) on the app's media3 player; see ima/ImaAdsLoader.
package ir.tapsell.sdk.preroll

import android.content.Context
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

interface TapsellPrerollAdsLoaderListener {
    fun onAdsLoaderCreated(adsLoader: ImaAdsLoader)
}

class TapsellPrerollAd private constructor(private val adsLoader: ImaAdsLoader) {
    /** Ends the ad being shown; the loader stays for the content. */
    fun destroyAd() = adsLoader.destroyAd()

    /** Ends the ad and releases the loader. */
    fun destroy() = adsLoader.release()

    class Builder(private val context: Context) {
        private var videoPath: String? = null
        private var videoPlayer: PlayerView? = null
        private var adContainer: ViewGroup? = null
        private var companionContainer: ViewGroup? = null
        private val eventListeners = mutableListOf<AdEvent.AdEventListener>()
        private val errorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()
        private val loaderListeners = mutableListOf<TapsellPrerollAdsLoaderListener>()

        fun setVideoPath(path: String) = apply { videoPath = path }
        fun setVideoPlayer(player: PlayerView) = apply { videoPlayer = player }
        fun setAdContainer(container: ViewGroup) = apply { adContainer = container }
        fun setCompanionContainer(container: ViewGroup) = apply { companionContainer = container }
        fun addEventListener(listener: AdEvent.AdEventListener) = apply { eventListeners += listener }
        fun addErrorListener(listener: AdErrorEvent.AdErrorListener) = apply { errorListeners += listener }
        fun addAdsLoaderListener(listener: TapsellPrerollAdsLoaderListener) = apply { loaderListeners += listener }

        /** Creates the ad's IMA loader and hands it to the loader listeners. */
        fun build(): TapsellPrerollAd {
            val loader = ImaAdsLoader(
                context, adContainer ?: videoPlayer, companionContainer, eventListeners.toList(),
                errorListeners.toList()
            )
            loaderListeners.forEach { it.onAdsLoaderCreated(loader) }
            return TapsellPrerollAd(loader)
        }
    }
}
