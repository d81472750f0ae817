/*
 * Groups the legacy adapter's pre-roll failures as nested exception classes, and each message
 * names the network and the pre-roll ad type and includes the given id. The sealed outer class is
 * abstract and is never created itself. It only acts as a namespace, because the nested classes
 * extend TapsellException or AdNotFoundException rather than it.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.preroll

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.core.internal.TapsellException

internal sealed class PreRollException {

    class AdLoaderNotFound(id: String) : TapsellException(
        "${AdNetwork.Name.Legacy} ${AdType.PRE_ROLL} AdLoader ${ErrorStage.SHOW} was requested, but no AdLoader was found with the provided id: $id."
    )

    /**
     * AdNotFoundException builds this message from the network name, ad type and id, not from a
     * literal string.
     */
    class AdNotFound(id: String) : AdNotFoundException(AdNetwork.Name.Legacy, AdType.PRE_ROLL, id)

    class PlayerViewCastError(id: String) : TapsellException(
        "${AdNetwork.Name.Legacy} ${AdType.PRE_ROLL} ad was request, but playerView should be instance of androidx.media3.ui.PlayerView. provided id: $id"
    ) {
        companion object {
            /**
             * Calling PlayerViewCastError(id) resolves to the constructor, so this invoke is
             * reached only through Companion or invoke by name; either way it yields an instance
             * with the same message.
             */
            operator fun invoke(mediationRequestId: String) = PlayerViewCastError(mediationRequestId)
        }
    }

    /**
     * Covers a player of the wrong type, whereas the class below covers a missing player.
     */
    class ExoPlayerCastError(id: String) : TapsellException(
        "${AdNetwork.Name.Legacy} ${AdType.PRE_ROLL} ad ${ErrorStage.SHOW} was request, but androidx.media3.ui.PlayerView.player should be instance of androidx.media3.exoplayer.ExoPlayer. provided id: $id"
    )

    /**
     * Covers a null player, as distinct from the wrong-type case in ExoPlayerCastError.
     */
    class UndefinedPlayerRequestError(id: String) : TapsellException(
        "${AdNetwork.Name.Legacy} ${AdType.PRE_ROLL} ad was request, but androidx.media3.ui.PlayerView.player is null. provided id: $id"
    )
}
