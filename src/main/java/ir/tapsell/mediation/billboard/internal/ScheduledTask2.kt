package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

/**
 * A task in a scheduler with its triggerTime, delay and todo
 *
 * @property todo task to be run
 * @property triggerTime the scheduled time of running the task
 * @property delay amount of time to delay the execution of task
 */
internal data class ScheduledTask2(val todo: Runnable, val triggerTime: Time, val delay: Time) {
    override fun toString(): String =
        "ScheduledTask(todo=$todo, triggerTime=$triggerTime, delay=$delay)"
}
