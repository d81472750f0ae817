/*
 * Invokes taskCallback only when the incoming string equals eventName, and the comparison is
 * case-sensitive.
 */
package ir.tapsell.mediation.billboard.internal

internal class NamedTaskCallback(private val eventName: String, private val taskCallback: PauseElementTimerAction) :
    (String) -> Unit {
    override fun invoke(event: String) {
        if (event == eventName) {
            taskCallback()
        }
    }
}
