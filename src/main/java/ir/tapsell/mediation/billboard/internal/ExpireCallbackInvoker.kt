/*
 * Runs each expire callback registered for the given ad id. An unknown id does nothing.
 */
package ir.tapsell.mediation.billboard.internal

internal class ExpireCallbackInvoker(private val adStateNotifier: AdStateNotifier) : (String) -> Unit {

    override fun invoke(adId: String) {
        adStateNotifier.expireCallbacks[adId]?.forEach { it() }
    }
}
