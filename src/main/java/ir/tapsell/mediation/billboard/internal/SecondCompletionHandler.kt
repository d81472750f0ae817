package ir.tapsell.mediation.billboard.internal

/**
 * Completes completionLifecycle, not playingLifecycle, of the same player.
 */
internal class SecondCompletionHandler(private val player: BillboardPlayer) : () -> Unit {
    override fun invoke() {
        player.completionLifecycle.complete()
    }
}
