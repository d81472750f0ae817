/*
 * Wraps one AdData in a single-element list and passes it to the AdsFetchedHandler.
 */
package ir.tapsell.mediation.billboard.internal


internal class EventForwarder(
    private val listener: AdsFetchedHandler
) : (AdData) -> Unit {
    override fun invoke(data: AdData) {
        listener.invoke(listOf(data))
    }
}
