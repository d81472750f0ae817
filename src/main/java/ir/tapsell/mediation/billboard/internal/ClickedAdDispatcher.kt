/*
 * Passes the click info to every callback stored under the ad's id in showCallbacks. An id with no
 * callbacks does nothing.
 */
package ir.tapsell.mediation.billboard.internal

internal class ClickedAdDispatcher(private val adStateNotifier: AdStateNotifier) : (ClickedAdInfo) -> Unit {

    override fun invoke(clickedAdInfo: ClickedAdInfo) {
        adStateNotifier.showCallbacks[clickedAdInfo.adId]?.forEach { it(clickedAdInfo) }
    }
}
