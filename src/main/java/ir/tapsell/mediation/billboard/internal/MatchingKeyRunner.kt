package ir.tapsell.mediation.billboard.internal

// Runs the action when the received value equals the key.
internal class MatchingKeyRunner(
    private val key: String,
    private val action: () -> Unit
) : (String) -> Unit {
    /**
     * Values other than the key are ignored, and a repeated match runs the action again.
     */
    override fun invoke(value: String) {
        if (value == key) {
            action()
        }
    }
}
