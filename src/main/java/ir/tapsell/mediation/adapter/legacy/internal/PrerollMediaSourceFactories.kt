/*
 * Builds a Media3 DefaultMediaSourceFactory that inserts ads locally. It uses the given IMA ads
 * loader as the ads loader provider and the player view as the ad view provider, and create is a
 * shorter alias.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

internal object PrerollMediaSourceFactories {
    fun create(ads: ImaAdsLoader, player: PlayerView) = createMediaSourceFactory(ads, player)

    fun createMediaSourceFactory(
        adsLoader: ImaAdsLoader,
        playerView: PlayerView
    ): DefaultMediaSourceFactory {
        return DefaultMediaSourceFactory(playerView.context)
            .setLocalAdInsertionComponents({ adsLoader }, { playerView })
    }
}
