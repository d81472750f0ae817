package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

/**
 * A task in a scheduler with its remainedTime and todo
 *
 * @property todo task to be run
 * @property remainedTime remained time to execute the task
 */
internal data class PausedTask2(val todo: Runnable, val remainedTime: Time) {
    override fun toString(): String = "PausedTask(todo=$todo, remainedTime=$remainedTime)"
}
