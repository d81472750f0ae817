/*
 * Wraps a (Boolean) -> Unit so that each call first removes key from manager.relays and then
 * forwards hasFilled to callback.
 */
package ir.tapsell.mediation.ad.request

import kotlin.jvm.internal.Lambda

class PendingRemovalCallback(
    private val manager: AdRequestManager,
    private val key: String,
    private val callback: (Boolean) -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(hasFilled: Boolean) {
        manager.relays.remove(key)

        callback(hasFilled)
    }
}
