/*
 * Filters a stream of event names and calls the wrapped callback only on an exact match with
 * eventName.
 */
package ir.tapsell.mediation.billboard.internal

internal class NamedAdCallback(
    private val eventName: String,
    private val adCallback: FailureCpuExecutorLambda
) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1 == eventName) {
            adCallback()
        }
    }

}
