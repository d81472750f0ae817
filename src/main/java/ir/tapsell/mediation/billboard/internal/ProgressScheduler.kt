/*
 * Polls media players for playback progress, one repeating chain per id, on a single-thread
 * TapsellExecutor. schedule records a ScheduledTask under the id, cancelling any earlier one, and
 * after the delay posts to the UI executor, which runs the runnable only if it is still the
 * current entry. The runnable calls tick, which reports progress and completion to the listeners
 * and then calls schedule again, so the loop repeats at the same delay.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.Player

import ir.tapsell.mediation.core.internal.TapsellExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

internal class ProgressScheduler {
    val executor = TapsellExecutor("progress-scheduler", 1)
    val tasks = mutableMapOf<String, ScheduledTask>()
    val pausedTasks = mutableMapOf<String, PausedTask>()

    fun schedule(id: String, delay: Time, player: Player, listeners: VideoListeners) {
        val task = tasks.remove(id)
        task?.let {
            executor.remove(it.todo)
        }
        val todo = Runnable { player.tick(this, listeners, id, delay) }
        tasks[id] = ScheduledTask(todo, now(), delay)
        executor.schedule(delay) {
            // The player is read on the UI thread, and the task is looked up at run time, so a
            // replaced entry is skipped.
            uiExecutor {
                if (tasks[id]?.todo === todo) todo.run()
            }
        }
    }

    companion object {
        fun Player.tick(
            scheduler: ProgressScheduler,
            listeners: VideoListeners,
            id: String,
            delay: Time
        ) {
            if (isPlaying) {
                val currentTime = currentPosition
                val duration = duration

                // The duration is not positive while it is unknown, so no progress is reported
                // until it is known.
                if (duration > 0) {
                    val progressInfo = CountdownTimer(
                        currentTime,
                        duration
                    )

                    listeners.progressChange.forEach {
                        it(progressInfo)
                    }
                }

                if (duration > 0 && currentPosition >= duration) {
                    listeners.completion.forEach { it() }
                }
            }
            // Rescheduling happens even when the player is not playing, so polling continues
            // through pauses.
            scheduler.schedule(id, delay, this, listeners)
        }
    }
}
