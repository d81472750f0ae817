/*
 * Function object that deletes an ad's entry from the holder's state map when invoked with that ad
 * id.
 */
package ir.tapsell.mediation.billboard.internal

internal class StateMapRemover(val holder: AdStateHolder) : (String) -> Unit {
    override fun invoke(adId: String) {
        holder.adStates.remove(adId)
    }
}
