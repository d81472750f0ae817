package ir.tapsell.mediation.billboard.internal

/**
 * Completes endedLifecycle, not playingLifecycle, of the same player.
 */
internal class SecondCompletionHandler(private val player: BillboardPlayer) : () -> Unit {
    override fun invoke() {
        player.endedLifecycle.complete()
    }
}
