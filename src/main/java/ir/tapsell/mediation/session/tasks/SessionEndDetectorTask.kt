/*
 * Runs as a one-time background task that is scheduled once the session end threshold passes after
 * a pause. perform looks up the session component, injects sessionFlow and appState, and ends the
 * session only if no activity is resumed by then. When the component is available it reports
 * success, whether or not it ended a session.
 */
package ir.tapsell.mediation.session.tasks

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.SessionFlow
import ir.tapsell.mediation.session.lifecycle.AppState

/**
 * Ends the session when the app is still in the background.
 */
class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("SessionEndDetectorTask", context, workerParameters) {
    internal lateinit var sessionFlow: SessionFlow
    internal lateinit var appState: AppState

    override fun perform(result: TaskResult) {
        // Without the session component perform throws before injecting, so the lateinit fields
        // are never read unset.
        val component = TapsellInternals.getComponent(SessionComponent::class.java)
            ?: throw ComponentNotAvailableException("Session")
        component.inject(this)
        if (!appState.onForeground) {
            sessionFlow.endSession()
        }
        result.success()
    }
}

internal object SessionEndDetectorTaskOptions : OneTimeTaskOptions() {
    override fun task() = SessionEndDetectorTask::class
    override fun networkType() = NetworkType.NOT_REQUIRED
    override fun taskId() = "tapsell_session_end_detector"
    /**
     * With REPLACE, scheduling again while a task is pending swaps the pending task for the new
     * one under the same id.
     */
    override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
}
