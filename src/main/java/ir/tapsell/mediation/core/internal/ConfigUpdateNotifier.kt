package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * This class works as an intermediate hub to inform classes about a new Config update.
 */
class ConfigUpdateNotifier : UpdatableConfig {

    private val relay = BehaviorRelay<Boolean>()

    override fun onConfigUpdate(onUpdate: () -> Unit) {
        relay.justDo(onNext = TriggerAction(onUpdate))
    }

    override fun updateConfig() {
        // The emitted true carries no meaning, since TriggerAction ignores its input and only runs
        // the callback.
        relay.accept(true)
    }
}
