package ir.tapsell.mediation.billboard.internal

/**
 * Completes playingLifecycle; SecondCompletionHandler completes endedLifecycle instead.
 */
internal class FirstCompletionHandler(private val player: BillboardPlayer) : () -> Unit {
    override fun invoke() {
        player.playingLifecycle.complete()
    }
}
