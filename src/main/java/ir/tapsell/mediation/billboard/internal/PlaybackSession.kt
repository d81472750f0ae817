/*
 * Holds the per-session id and ProgressScheduler that BillboardPlayer.updateProgress uses to
 * schedule, pause and cancel progress tasks.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.Player
import ir.tapsell.mediation.core.utils.common.IdGenerator

internal class PlaybackSession (
    val player: Player,
    val listeners: VideoListeners
) {
    val id = IdGenerator.generateId()
    val progressScheduler = ProgressScheduler()
}
