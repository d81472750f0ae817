/*
 * Drops the stored ad list for a destroyed adId; unknown ids change nothing.
 */
package ir.tapsell.mediation.billboard.internal

internal class RemoveStoredStateAction(val holder: AdStateStoreHolder) :
    (String) -> Unit {
    override fun invoke(adId: String) {
        holder.states.remove(adId)
    }
}
