package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdRelayRegistry(adStateNotifier: AdStateNotifier) {

    val relays = mutableMapOf<String, PublishRelay<Unit>>()

    init {
        // Destroy drops an ad's relay and its actions; a mute toggle fires every action registered
        // for it.
        adStateNotifier.destroyRelay.justDo { id ->
            relays.remove(id)
        }
        adStateNotifier.muteToggleRelay.justDo { id ->
            relays[id]?.accept(Unit)
        }
    }

    fun addAction(adId: String, action: (Unit) -> Unit) {
        // Each call subscribes another action; earlier ones stay attached to the same relay.
        relays.getOrPut(adId) { PublishRelay() }.justDo { action(it) }
    }
}
