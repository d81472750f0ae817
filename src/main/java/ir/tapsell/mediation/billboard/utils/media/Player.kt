package ir.tapsell.mediation.billboard.utils.media

/**
 * Errors of the billboard video player.
 */
internal object Player {
    /**
     * A media3 playback error, handed to the player's exception listeners.
     */
    class PlaybackException(val error: androidx.media3.common.PlaybackException) :
        Exception(error.message, error)
}
