/*
 * Pushes each countdown tick into the countdown display of its text button element.
 */
package ir.tapsell.mediation.billboard.internal

internal class ProgressHandler(
    private val element: TextButtonElement
) : (CountdownTimer) -> Unit {
    override fun invoke(progress: CountdownTimer) {
        TextButtonElement.updateCountdown(element, progress)
    }
}
