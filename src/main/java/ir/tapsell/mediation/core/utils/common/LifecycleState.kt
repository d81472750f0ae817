/*
 * One-shot completion flag: callbacks given to wait run at once if already completed, otherwise
 * when complete fires the relay.
 */
package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

class LifecycleState {

    private val relay = PublishRelay<Boolean>()

    var isCompleted: Boolean = false
        private set

    /**
     * Only the first call emits to the relay; later calls change nothing.
     */
    fun complete() {
        if (isCompleted.not())
            relay.accept(true)

        isCompleted = true
    }

    fun wait(todo: () -> Unit) {
        if (isCompleted)
            todo.invoke()
        else
            relay.justDo { todo.invoke() }
    }
}
